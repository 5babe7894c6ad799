package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * JvmStatic lets Java callers skip the INSTANCE field.
 */
object LLll11ll1lll1lll11_2 {
    // Owners without their own extras get the empty set
    @JvmStatic
    fun ll1L1Ll1l1(factory: HasDefaultViewModelProviderFactory): CreationExtras = CreationExtras.Empty
}
