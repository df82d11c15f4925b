// Stand-in for Glide's ByteArrayLoader.Converter as the merged class android.support.v4.media.e_2
// implements it: turns bytes into the data type it names.
package loaders;

public interface StreamEncoderFactory {
    Object convert(byte[] bytes);

    Class getDataClass();
}
