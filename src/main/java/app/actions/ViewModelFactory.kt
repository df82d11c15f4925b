package app.actions

import android.content.ComponentCallbacks
import androidx.lifecycle.r1_2
import pn.a_2
import r1.e_2
import vl.q_2

/**
 * Builds the view model owner from [owner], passing it as state registry owner when it is one.
 */
internal class ViewModelFactory(
    private val owner: ComponentCallbacks, private val index: Int,
) : () -> a_2 {
    @Suppress("UnusedPrivateMember")
    fun createViewModel(): a_2 = when (index) {
        // Every index takes the same branch, so the index has no effect on the result. The cast to
        // r1_2 throws if the owner is not one, while the e_2 argument becomes null instead of
        // throwing.
        0 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        1 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        2 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        3 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        4 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        5 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        6 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        7 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        8 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        9 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        10 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        11 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        12 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        13 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        14 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        15 -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
        else -> q_2.k(owner as r1_2, owner.takeIf { it is e_2 } as? e_2)
    }
    /**
     * invoke only delegates, so a lambda and a direct call give the same result.
     */
    override fun invoke(): a_2 = createViewModel()
}
