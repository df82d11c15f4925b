package app.actions

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import app.gemeinde.MunicipalityViewModel
import app.onboarding.NotificationSettingsViewModel
import app.settings.CountrySettingsViewModel
import app.subscription.SubscriptionViewModel
import app.feedback.FeedbackViewModel
import ixdadex.ArticleIds

/**
 * Resolves the view model selected by [index]; index 12 resolves from a given scope.
 */
internal class KoinViewModelProvider private constructor(
    private val index: Int,
    private val owner: Any?,
    private val qualifier: zn.a_2?,
    private val parameters: (() -> Any?)?,
    private val extras: Any?,
) : () -> ViewModel {
    /**
     * This constructor passes no qualifier or extras, and the caller's index is used as given.
     */
    constructor(
        owner: ComponentCallbacks, parameters: ViewModelFactory, index: Int,
    ) : this(index, owner, null, parameters, null)

    /**
     * This constructor always uses index 12, so invoke resolves from the given owner instead of
     * createViewModel.
     */
    constructor(
        owner: bo.d_2, qualifier: zn.a_2,
        extras: wj.d_2, parameters: () -> Any?,
    ) : this(12, owner, qualifier, parameters, extras)

    @Suppress("UnusedPrivateMember")
    fun createViewModel(): ViewModel = when (index) {
        // In every branch, extras must be null or a function, or the cast throws. Through the
        // first constructor it is always null.
        0 -> y6.n_2.M(
            owner as ComponentCallbacks,
            qualifier,
            HomeViewModel::class,
            parameters,
            extras as (() -> Any?)?
        )

        1 -> y6.n_2.M(
            owner as ComponentCallbacks,
            qualifier,
            app.article.ArticleViewModel::class,
            parameters,
            extras as (() -> Any?)?
        )

        2 -> y6.n_2.M(
            owner as ComponentCallbacks,
            qualifier,
            ArticleIds::class,
            parameters,
            extras as (() -> Any?)?
        )

        3 -> y6.n_2.M(
            owner as ComponentCallbacks,
            qualifier,
            MunicipalityViewModel::class,
            parameters,
            extras as (() -> Any?)?
        )

        4 -> y6.n_2.M(
            owner as ComponentCallbacks,
            qualifier,
            settings.SettingsViewModel::class,
            parameters,
            extras as (() -> Any?)?
        )

        5 -> y6.n_2.M(
            owner as ComponentCallbacks,
            qualifier,
            app.offer.OfferViewModel::class,
            parameters,
            extras as (() -> Any?)?
        )

        6 -> y6.n_2.M(
            owner as ComponentCallbacks,
            qualifier,
            CountrySettingsViewModel::class,
            parameters,
            extras as (() -> Any?)?
        )

        7 -> y6.n_2.M(
            owner as ComponentCallbacks,
            qualifier,
            NotificationSettingsViewModel::class,
            parameters,
            extras as (() -> Any?)?
        )

        8 -> y6.n_2.M(
            owner as ComponentCallbacks,
            qualifier,
            app.account.AccountViewModel::class,
            parameters,
            extras as (() -> Any?)?
        )

        9 -> y6.n_2.M(
            owner as ComponentCallbacks,
            qualifier,
            SubscriptionViewModel::class,
            parameters,
            extras as (() -> Any?)?
        )

        // Indexes 9 and 10 resolve the same view model type.
        10 -> y6.n_2.M(
            owner as ComponentCallbacks,
            qualifier,
            SubscriptionViewModel::class,
            parameters,
            extras as (() -> Any?)?
        )

        else -> y6.n_2.M(
            owner as ComponentCallbacks,
            qualifier,
            FeedbackViewModel::class,
            parameters,
            extras as (() -> Any?)?
        )
    }

    /**
     * Indexes 0 to 11 go through createViewModel. Any other index, including a negative one, uses
     * the scope path, where parameters and extras are cast to non-null types. That path only works
     * with the second constructor; with the first, the owner cast or the extras cast throws.
     */
    override fun invoke(): ViewModel =
        if (index in 0..11) createViewModel() else (owner as bo.d_2).b(
            parameters as (() -> Any?),
            extras as wj.d_2,
            qualifier
        )
}
