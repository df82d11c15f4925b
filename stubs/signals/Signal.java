// Stand-in for the library event that the merged class android.support.v4.media.e_2 hands on to a
// listener (actions.JsAction); no member of it is called.
package signals;

public class Signal {
}
