package databinding

import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of catch_layout_splash. */
class CatSplashBinding(val root: ConstraintLayout)
