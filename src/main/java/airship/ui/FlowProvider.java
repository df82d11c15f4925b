package airship.ui;

public interface FlowProvider {
    kotlinx.coroutines.flow.i_2 getFlow();
}
