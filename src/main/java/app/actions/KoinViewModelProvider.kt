/*
 * Turns an index and an owner into a zero-argument function that yields a ViewModel, so a caller
 * can hold a lazy view model lookup without naming its class. An instance from the first
 * constructor carries an index from 0 to 11 and a ViewModelFactory. For it, invoke goes through
 * createViewModel, which hands BuiltinSerializers.getViewModel the owner, the factory, null
 * qualifier and null extras, plus the class picked by the index. The second constructor fixes the
 * index at 12, so invoke instead asks the given ViewModelProvider for the class held in extras.
 */
package app.actions

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import app.gemeinde.MunicipalityViewModel
import app.onboarding.NotificationSettingsViewModel
import app.settings.CountrySettingsViewModel
import app.subscription.SubscriptionViewModel
import app.feedback.FeedbackViewModel
import ixdadex.IxdaDexViewModel
import app.util.BuiltinSerializers
import androidx.lifecycle.ViewModelProvider
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition

/**
 * Resolves the view model selected by [index]; index 12 resolves from a given scope.
 */
internal class KoinViewModelProvider private constructor(
    private val index: Int,
    private val owner: Any?,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
    private val extras: Any?,
) : () -> ViewModel {
    /**
     * Feeds the createViewModel path. Qualifier and extras stay null, so both reach getViewModel
     * as null. The ViewModelFactory passes the cast to a ViewModelOwner producer because it is
     * one.
     */
    constructor(
        owner: ComponentCallbacks, parameters: ViewModelFactory, index: Int,
    ) : this(index, owner, null, parameters, null)

    /**
     * Always stores index 12, which lies outside 0..11, so invoke reads owner as a
     * ViewModelProvider and extras as the class to fetch from it.
     */
    constructor(
        owner: ViewModelProvider, qualifier: Qualifier,
        extras: Class<out ViewModel>, parameters: () -> Any?,
    ) : this(12, owner, qualifier, parameters, extras)

    /**
     * Every branch casts owner to ComponentCallbacks and parameters to a ViewModelOwner producer,
     * so on an instance from the second constructor the owner cast throws unless that owner is
     * also a ComponentCallbacks. Index 11, and any number without its own branch, falls to the
     * else branch and resolves FeedbackViewModel; for example, index 3 resolves
     * MunicipalityViewModel.
     */
    @Suppress("UnusedPrivateMember", "UNCHECKED_CAST")
    fun createViewModel(): ViewModel = when (index) {
        0 -> BuiltinSerializers.getViewModel(
            owner as ComponentCallbacks,
            qualifier,
            HomeViewModel::class,
            parameters as () -> ViewModelOwner,
            extras as ParametersDefinition?
        )

        1 -> BuiltinSerializers.getViewModel(
            owner as ComponentCallbacks,
            qualifier,
            app.article.ArticleViewModel::class,
            parameters as () -> ViewModelOwner,
            extras as ParametersDefinition?
        )

        2 -> BuiltinSerializers.getViewModel(
            owner as ComponentCallbacks,
            qualifier,
            IxdaDexViewModel::class,
            parameters as () -> ViewModelOwner,
            extras as ParametersDefinition?
        )

        3 -> BuiltinSerializers.getViewModel(
            owner as ComponentCallbacks,
            qualifier,
            MunicipalityViewModel::class,
            parameters as () -> ViewModelOwner,
            extras as ParametersDefinition?
        )

        4 -> BuiltinSerializers.getViewModel(
            owner as ComponentCallbacks,
            qualifier,
            settings.SettingsViewModel::class,
            parameters as () -> ViewModelOwner,
            extras as ParametersDefinition?
        )

        5 -> BuiltinSerializers.getViewModel(
            owner as ComponentCallbacks,
            qualifier,
            app.offer.OfferViewModel::class,
            parameters as () -> ViewModelOwner,
            extras as ParametersDefinition?
        )

        6 -> BuiltinSerializers.getViewModel(
            owner as ComponentCallbacks,
            qualifier,
            CountrySettingsViewModel::class,
            parameters as () -> ViewModelOwner,
            extras as ParametersDefinition?
        )

        7 -> BuiltinSerializers.getViewModel(
            owner as ComponentCallbacks,
            qualifier,
            NotificationSettingsViewModel::class,
            parameters as () -> ViewModelOwner,
            extras as ParametersDefinition?
        )

        8 -> BuiltinSerializers.getViewModel(
            owner as ComponentCallbacks,
            qualifier,
            app.viewmodel.AccountViewModel::class,
            parameters as () -> ViewModelOwner,
            extras as ParametersDefinition?
        )

        9 -> BuiltinSerializers.getViewModel(
            owner as ComponentCallbacks,
            qualifier,
            SubscriptionViewModel::class,
            parameters as () -> ViewModelOwner,
            extras as ParametersDefinition?
        )

        // Indexes 9 and 10 both resolve SubscriptionViewModel, so either index yields the same
        // class.
        10 -> BuiltinSerializers.getViewModel(
            owner as ComponentCallbacks,
            qualifier,
            SubscriptionViewModel::class,
            parameters as () -> ViewModelOwner,
            extras as ParametersDefinition?
        )

        else -> BuiltinSerializers.getViewModel(
            owner as ComponentCallbacks,
            qualifier,
            FeedbackViewModel::class,
            parameters as () -> ViewModelOwner,
            extras as ParametersDefinition?
        )
    }

    /**
     * Indexes 0 to 11 go through createViewModel. Any other index, including a negative one, uses
     * the provider path, where extras is cast to a non-null class. That path only works with the
     * second constructor; with the first, the owner cast or the extras cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModel =
        if (index in 0..11) createViewModel() else (owner as ViewModelProvider).get(
            extras as Class<ViewModel>
        )
}
