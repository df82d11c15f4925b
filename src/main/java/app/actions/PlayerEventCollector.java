/*
 * Receives values from one of three HomeViewModel flows and turns each into a view model action;
 * mode decides both how the value is cast and what is done with it. Reload signals trigger an
 * audio-player data reload. Track changes start a paywall check on a background coroutine. Paywall
 * requests either queue an error event or show the paywall, depending on the configured profile
 * provider. emit does its work or hands it off, and always returns Unit.
 */
package app.actions;

import app.config.RemoteConfigLoader;
import app.events.ErrorResource;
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

public final class PlayerEventCollector implements FlowCollector {
   // Selects the handled flow: 0 reload events, 1 track changes, otherwise paywall requests.
   public final int mode;
   public final HomeViewModel viewModel;

   public PlayerEventCollector(HomeViewModel viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      Unit unit = Unit.INSTANCE;
      HomeViewModel viewModel = this.viewModel;
      ProfileProvider provider = null;
      PayWall paywall;
      AudioPlayerState audioPlayerState;
      switch(this.mode) {
      case 0:
         // The emitted Unit carries no data; it only signals that a reload is needed.
         Unit event = (Unit)value;
         viewModel.reloadData(ReloadDataEvent.AudioPlayer);
         break;
      case 1:
         Track track = (Track)value;
         // Calling getClass on the view model and on its dispatchers throws NullPointerException
         // before the launch if either is null.
         viewModel.getClass();
         kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
         viewModel.getCoroutineDispatchers().getClass();
         // The check runs in viewModelScope on the IO dispatcher, so it is cancelled along with
         // the view model, and emit returns without waiting for it.
         kotlinx.coroutines.BuildersKt.launch(scope, viewModel.getCoroutineDispatchers().getIo(), kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new TrackPaywallCheck(viewModel, track).run(c));
         break;
      default:
         Pair pair = (Pair)value;
         paywall = (PayWall)pair.component1();
         audioPlayerState = (AudioPlayerState)pair.component2();
         // Each step of the config lookup is null-checked, so a missing config or general section
         // leaves provider null and falls through to showPayWall.
         RemoteConfigLoader configLoader = (RemoteConfigLoader)viewModel.getConfigManager();
         Config config = configLoader.getConfig();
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
               viewModel.getEventQueue().postValue(new ErrorResource(new PayWallState(paywall)));
            }
         } else {
            viewModel.showPayWall(paywall, audioPlayerState, false, 1);
         }
      }

      return unit;
   }
}
