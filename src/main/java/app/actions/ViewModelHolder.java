package app.actions;

/**
 * Holds a HomeViewModel reference that is fixed at construction.
 */
public final class ViewModelHolder {
   public final HomeViewModel viewModel;

   public ViewModelHolder(HomeViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
