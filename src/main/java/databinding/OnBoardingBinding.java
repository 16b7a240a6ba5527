/*
 * Looks up the onboarding layout's ad container, next and skip buttons, page indicator,
 * description text and ViewPager2 once from the inflated root, so callers use fields instead of
 * repeated lookups.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torreza.flashalert2023.R;

import me.relex.circleindicator.CircleIndicator3;

/** The binding the data binding toolchain generates for R.layout.activity_onboarding. */
public class OnBoardingBinding extends ViewDataBinding {
    public final FrameLayout adLayout;
    public final TextView btnNext;
    public final TextView btnSkip;
    public final CircleIndicator3 indicator;
    public final TextView tvDesc;
    public final ViewPager2 viewPager2;

    public OnBoardingBinding(View root) {
        super(root);
        // Each lookup runs once here; a view missing from the layout leaves its final field null.
        adLayout = root.findViewById(R.id.adLayout);
        btnNext = root.findViewById(R.id.btnNext);
        btnSkip = root.findViewById(R.id.btnSkip);
        indicator = root.findViewById(R.id.indicator);
        tvDesc = root.findViewById(R.id.tvDesc);
        viewPager2 = root.findViewById(R.id.viewPager2);
    }
}
