package adapter

import androidx.annotation.DrawableRes

/** One onboarding page: its image and its text. */
data class OnBoardingPage(@DrawableRes val image: Int, val description: String)
