package admodel;

/** Stand-in for the ad library's ad result (not rebuilt). */
public class AdInfo {
}
