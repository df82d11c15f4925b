package android.support.v4.media.session;

/**
 * Controller end that a controller callback wrapper is attached to.
 */
public interface j_2 {
}
