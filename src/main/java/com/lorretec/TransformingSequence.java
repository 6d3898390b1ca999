/*
 * Lazily maps an Iterable: nothing is transformed until next is called, and each iterator call
 * wraps a fresh iterator of the source.
 */
package com.lorretec;

import java.util.Iterator;

public final class TransformingSequence<T, R> implements Iterable<R> {
    public final Iterable<T> sequence;
    public final UnaryFunction<T, R> transformer;

    public TransformingSequence(Iterable<T> sequence, UnaryFunction<T, R> transformer) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    @Override
    public Iterator<R> iterator() {
        return new SequenceIterator();
    }

    public final class SequenceIterator implements Iterator<R> {
        /**
         * Taken from the outer sequence when this iterator is created, so two iterators never
         * share progress.
         */
        public final Iterator<T> iterator = sequence.iterator();

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public R next() {
            // The transformer runs once per element at each call, and its exceptions reach the
            // caller. remove keeps Iterator's default and throws UnsupportedOperationException.
            return transformer.invoke(iterator.next());
        }
    }
}
