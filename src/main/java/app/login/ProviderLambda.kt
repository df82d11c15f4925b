/*
 * Supplies values by index through one function type, with a shared instance per index in the
 * companion. invoke sends indices 0 to 13 to createViewModel, 15 and 16 to createAirshipComponent,
 * and 24 to 28 to selectSingleton, and each of these switches on the same index again. The other
 * indices return a value directly. Indices outside 0 to 28 fall to the else branch and return its
 * fixed string.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import ch.nzz.vamp.objects.Status
import com.urbanairship.UAirship
import okhttp3.OkHttpClient

/**
 * Shared provider; [index] selects the value that [invoke] creates.
 */
class ProviderLambda(val index: Int) : () -> Any? {

    //region Overrides of Function0

    override fun invoke(): Any? {
        // Indices 0 to 14 and 23 build a new object on each call; 21 throws IllegalStateException
        // through error when the value it reads is null.
        return when (index) {
            0 -> createViewModel()
            1 -> createViewModel()
            2 -> createViewModel()
            3 -> createViewModel()
            4 -> createViewModel()
            5 -> createViewModel()
            6 -> createViewModel()
            7 -> createViewModel()
            8 -> createViewModel()
            9 -> createViewModel()
            10 -> createViewModel()
            11 -> createViewModel()
            12 -> createViewModel()
            13 -> createViewModel()
            14 -> OkHttpClient()
            15 -> createAirshipComponent()
            16 -> createAirshipComponent()
            17 -> null
            18 -> ti.c_2.a
            19 -> ti.d_2(true)
            20 -> ti.d_2(false)
            21 -> m7.h_2.c ?: error("Piano ID SDK is not initialized! Make sure that you initialize it via init()")
            22 -> Any::class.java
            // Maps each CharDirectionality's Int value to its constant; associateBy keeps the last
            // constant if two share a value.
            23 -> CharDirectionality.values().associateBy { it.value }
            24 -> selectSingleton()
            25 -> selectSingleton()
            26 -> selectSingleton()
            27 -> selectSingleton()
            28 -> selectSingleton()

            else -> "| remove parameters from stack"
        }
    }

    //endregion

    //region Properties

    companion object {
        /**
         * One shared instance per index 0 to 29; JvmField exposes each as a static field for Java
         * callers. provider29 has no branch of its own and returns the else string.
         */
        @JvmField val provider0 = ProviderLambda(0)
        @JvmField val provider1 = ProviderLambda(1)
        @JvmField val provider2 = ProviderLambda(2)
        @JvmField val provider3 = ProviderLambda(3)
        @JvmField val provider4 = ProviderLambda(4)
        @JvmField val provider5 = ProviderLambda(5)
        @JvmField val provider6 = ProviderLambda(6)
        @JvmField val provider7 = ProviderLambda(7)
        @JvmField val provider8 = ProviderLambda(8)
        @JvmField val provider9 = ProviderLambda(9)
        @JvmField val provider10 = ProviderLambda(10)
        @JvmField val provider11 = ProviderLambda(11)
        @JvmField val provider12 = ProviderLambda(12)
        @JvmField val provider13 = ProviderLambda(13)
        @JvmField val provider14 = ProviderLambda(14)
        @JvmField val provider15 = ProviderLambda(15)
        @JvmField val provider16 = ProviderLambda(16)
        @JvmField val provider17 = ProviderLambda(17)
        @JvmField val provider18 = ProviderLambda(18)
        @JvmField val provider19 = ProviderLambda(19)
        @JvmField val provider20 = ProviderLambda(20)
        @JvmField val provider21 = ProviderLambda(21)
        @JvmField val provider22 = ProviderLambda(22)
        @JvmField val provider23 = ProviderLambda(23)
        @JvmField val provider24 = ProviderLambda(24)
        @JvmField val provider25 = ProviderLambda(25)
        @JvmField val provider26 = ProviderLambda(26)
        @JvmField val provider27 = ProviderLambda(27)
        @JvmField val provider28 = ProviderLambda(28)
        @JvmField val provider29 = ProviderLambda(29)
    }

    //endregion

    //region Methods

    fun createViewModel(): MutableLiveData<Any?>
    {
        // Each index gets a new MutableLiveData with no value set, except 11, which starts at
        // Status.Loading; 13 is covered by the else branch.
        return when( index )
        {
            0 -> MutableLiveData<Any?>()
            1 -> MutableLiveData<Any?>()
            2 -> MutableLiveData<Any?>()
            3 -> MutableLiveData<Any?>()
            4 -> MutableLiveData<Any?>()
            5 -> MutableLiveData<Any?>()
            6 -> MutableLiveData<Any?>()
            7 -> MutableLiveData<Any?>()
            8 -> MutableLiveData<Any?>()
            9 -> MutableLiveData<Any?>()
            10 -> MutableLiveData<Any?>()
            11 -> MutableLiveData<Any?>(Status.Loading)
            12 -> MutableLiveData<Any?>()
            else -> MutableLiveData<Any?>()
        }
    }

    fun createAirshipComponent(): mh.c_2
    {
        // Index 15 builds from the s member of UAirship.h() with its k member and 1; any other
        // index, in practice 16, uses the i member with its h member and 0.
        return when ( index )
        {
            15 -> {
                val component = UAirship.h().s
                mh.c_2(component, component.k, 1)
            }
            else -> {
                val component = UAirship.h().i
                mh.c_2(component, component.h, 0)
            }
        }
    }

    fun selectSingleton(): mm.g_2
    {
        // Indices 24 to 27 each return the b member of their own holder; 28 and any other index
        // fall to pm.f_2.b.
        return when ( index )
        {
            24 -> pm.c0_2.b
            25 -> pm.v_2.b
            26 -> pm.r_2.b
            27 -> pm.z_2.b
            else -> pm.f_2.b
        }
    }

    //endregion
}
