/*
 * Gives each of several input streams its own InputStreamCloner, so every call to cloneStreams
 * returns a new set of copies over the buffered bytes, in the same order as the constructor's
 * array.
 */
package weblogic.utils.io;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamsCloner {

    private InputStreamCloner[] cloners;
    
    public InputStreamsCloner(InputStream[] streams) {
        cloners = new InputStreamCloner[streams.length];
        for(int i = 0; i < streams.length; i++) {
            // Nothing is read here; each stream is read fully on its first clone.
            cloners[i] = new InputStreamCloner(streams[i]); 
        }
    }
    
    public InputStream[] cloneStreams() throws IOException {
        InputStream[] retval = new InputStream[cloners.length];
        for(int i = 0; i < cloners.length; i++) {
            // An IOException from one stream aborts the call, but streams already buffered stay
            // buffered for later calls.
            retval[i] = cloners[i].cloneStream();
        }
        return retval;
    }
}
