package app.actions;

import app.config.RemoteConfigLoader;
import app.resource.ErrorResource;
import ch.nzz.vamp.audio.model.AudioPlayerState;
import ch.nzz.vamp.audio.model.Track;
import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.data.model.PayWall;
import ch.nzz.vamp.data.model.ProfileProvider;
import ch.nzz.vamp.errorshandling.ReloadDataEvent;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A single collector class that serves three flows, with mode picking how each emitted value is
 * cast and handled.
 */
public final class PlayerEventCollector implements FlowCollector {
   // Selects the handled flow: 0 reload events, 1 track changes, otherwise paywall requests.
   public final int mode;
   public final MainViewModel viewModel;

   public PlayerEventCollector(MainViewModel viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      Unit unit = Unit.INSTANCE;
      MainViewModel viewModel = this.viewModel;
      ProfileProvider provider = null;
      PayWall paywall;
      AudioPlayerState audioPlayerState;
      switch(this.mode) {
      case 0:
         Unit event = (Unit)value;
         viewModel.reloadData(ReloadDataEvent.AudioPlayer);
         break;
      case 1:
         Track track = (Track)value;
         viewModel.getClass();
         // Track paywall checks run in a new coroutine on the view model's scope, so emit returns
         // without waiting for them.
         hm.w_2 scope = ta.a_2.m(viewModel);
         viewModel.coroutineDispatchers.getClass();
         v3.l0_2.E(scope, hm.g0_2.b, null, new TrackPaywallCheck(viewModel, track, (Continuation)null), 2);
         break;
      default:
         Pair pair = (Pair)value;
         paywall = (PayWall)pair.component1();
         audioPlayerState = (AudioPlayerState)pair.component2();
         // The profile provider is read from the loaded config; if the config or its general
         // section is missing, provider stays null and the non-Piano path is taken.
         RemoteConfigLoader configLoader = (RemoteConfigLoader)viewModel.configManager;
         Config config = configLoader.config;
         if (config != null) {
            General general = config.getGeneral();
            if (general != null) {
               provider = general.getProfileProvider();
            }
         }

         if (provider == ProfileProvider.Piano) {
            // For Piano, a paywall event is queued only when a Fenteno placement id exists;
            // otherwise the request is dropped.
            if (paywall.getFentenoPlacementId() != null) {
               viewModel.getEventQueue().k(new ErrorResource(new PayWallState(paywall)));
            }
         } else {
            // The final argument is the defaults bitmask for the omitted optional parameters.
            MainViewModel.openPayWall$default(viewModel, paywall, audioPlayerState, 12);
         }
      }

      return unit;
   }
}
