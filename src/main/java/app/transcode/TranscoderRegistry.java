/*
 * Looks up Glide transcoders by source class and target class. When the target is already a
 * supertype of the source, the unit transcoder is used and no entry is consulted. Otherwise the
 * first entry whose source accepts the input and whose result fits the target wins. Both lookups
 * are synchronized on the registry.
 */
package app.transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {

    /**
     * Holds TranscoderEntry objects, and list order decides which match is found first.
     */
    public final ArrayList entries;

    public TranscoderRegistry() {
        this.entries = new ArrayList();
    }

    public final synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> source, Class<R> transcodeClass) {
        if (transcodeClass.isAssignableFrom(source)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
        }
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            TranscoderEntry next = (TranscoderEntry) iterator.next();
            // For example, an entry from Drawable to byte[] matches a request from a Drawable
            // subclass to byte[] or to Object.
            if (next.sourceClass.isAssignableFrom(source) && transcodeClass.isAssignableFrom(next.resultClass)) {
                return next.transcoder;
            }
        }
        // When no entry matches, this throws IllegalArgumentException naming both classes.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + source + " to " + transcodeClass);
    }


    public final synchronized ArrayList getTranscodeClasses(Class source, Class transcodeClass) {
        ArrayList decodeClasses = new ArrayList();
        // Returns one copy of transcodeClass when no transcoding is needed, and otherwise one copy
        // per matching entry; an empty list means there is no route.
        if (transcodeClass.isAssignableFrom(source)) {
            decodeClasses.add(transcodeClass);
            return decodeClasses;
        }
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            TranscoderEntry next = (TranscoderEntry) iterator.next();
            if (next.sourceClass.isAssignableFrom(source) && transcodeClass.isAssignableFrom(next.resultClass)) {
                decodeClasses.add(transcodeClass);
            }
        }
        return decodeClasses;
    }


    public static final class TranscoderEntry<Z, R> {
        public final Class<R> resultClass;
        public final Class<Z> sourceClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> sourceClass, Class<R> resultClass, ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resultClass = resultClass;
            this.transcoder = transcoder;
        }
    }
}
