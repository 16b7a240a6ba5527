/*
 * Maps a layout id to its generated binding over an inflated root. Only the onboarding layout has
 * one, and any other id yields null.
 */
package androidx.databinding;

import android.view.View;

import com.torreza.flashalert2023.R;

import databinding.OnBoardingBinding;

/** What the data binding toolchain generates for the app: the binding of each layout that has one. */
public class DataBinderMapperImpl {
    public static ViewDataBinding getDataBinder(View root, int layoutId) {
        if (layoutId == R.layout.activity_onboarding) {
            return new OnBoardingBinding(root);
        }
        return null;
    }
}
