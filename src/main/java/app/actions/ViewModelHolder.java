package app.actions;

/**
 * Holds a MainViewModel reference that is fixed at construction.
 */
public final class ViewModelHolder {
   public final MainViewModel viewModel;

   public ViewModelHolder(MainViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
