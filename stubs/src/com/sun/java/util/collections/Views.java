// Stands in for com.sun.java.util.collections.Views of the old JDK 1.1 collections library (not served any more):
// package-private helper (not in the library) that presents java.util objects as this library's types.
package com.sun.java.util.collections;

class Views {
    static Iterator iterator(final java.util.Iterator it) {
        return new Iterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public Object next() {
                return it.next();
            }

            public void remove() {
                it.remove();
            }
        };
    }

    static Collection collection(final java.util.Collection c) {
        // add falls to AbstractCollection and throws java.lang.UnsupportedOperationException, not
        // this library's, so a catch of the library's class misses it.
        return new CollectionView() {
            public Iterator iterator() {
                return Views.iterator(c.iterator());
            }

            public int size() {
                return c.size();
            }

            public boolean contains(Object o) {
                return c.contains(o);
            }

            public boolean remove(Object o) {
                return c.remove(o);
            }
        };
    }

    static Set set(java.util.Set s) {
        return new SetView(s);
    }

    static List list(final java.util.List l) {
        return new ListView(l);
    }

    static Map map(final java.util.Map m) {
        return new MapView(m);
    }

    abstract static class CollectionView extends java.util.AbstractCollection implements Collection {
    }

    static class SetView extends java.util.AbstractSet implements Set {
        final java.util.Set s;

        SetView(java.util.Set s) {
            this.s = s;
        }

        public Iterator iterator() {
            return Views.iterator(s.iterator());
        }

        public int size() {
            return s.size();
        }

        public boolean contains(Object o) {
            return s.contains(o);
        }

        public boolean add(Object o) {
            return s.add(o);
        }

        public boolean remove(Object o) {
            return s.remove(o);
        }
    }

    static class ListView extends java.util.AbstractList implements List {
        final java.util.List l;

        ListView(java.util.List l) {
            this.l = l;
        }

        public Iterator iterator() {
            return Views.iterator(l.iterator());
        }

        public Object get(int i) {
            return l.get(i);
        }

        public int size() {
            return l.size();
        }
    }

    static class MapView extends java.util.AbstractMap implements Map {
        final java.util.Map m;

        MapView(java.util.Map m) {
            this.m = m;
        }

        public Set entrySet() {
            return Views.set(m.entrySet());
        }

        public Set keySet() {
            return Views.set(m.keySet());
        }

        public Collection values() {
            return Views.collection(m.values());
        }

        public int size() {
            return m.size();
        }

        public Object get(Object k) {
            return m.get(k);
        }

        public boolean containsKey(Object k) {
            return m.containsKey(k);
        }

        public Object put(Object k, Object v) {
            return m.put(k, v);
        }

        public Object remove(Object k) {
            return m.remove(k);
        }

        public void clear() {
            m.clear();
        }
    }

    static class SyncSortedSet extends java.util.AbstractSet implements SortedSet {
        final java.util.SortedSet s;

        SyncSortedSet(java.util.SortedSet s) {
            this.s = s;
        }

        public Iterator iterator() {
            return Views.iterator(s.iterator()); // caller locks this set while iterating
        }

        public synchronized int size() {
            return s.size();
        }

        public synchronized boolean contains(Object o) {
            return s.contains(o);
        }

        public synchronized boolean add(Object o) {
            return s.add(o);
        }

        public synchronized boolean remove(Object o) {
            return s.remove(o);
        }

        public synchronized void clear() {
            s.clear();
        }

        public java.util.Comparator comparator() {
            return s.comparator();
        }

        public synchronized Object first() {
            return s.first();
        }

        public synchronized Object last() {
            return s.last();
        }

        /**
         * Bare java.util views, not this library's SortedSet and not locked on this set.
         */
        public java.util.SortedSet subSet(Object from, Object to) {
            return s.subSet(from, to);
        }

        public java.util.SortedSet headSet(Object to) {
            return s.headSet(to);
        }

        public java.util.SortedSet tailSet(Object from) {
            return s.tailSet(from);
        }
    }
}
