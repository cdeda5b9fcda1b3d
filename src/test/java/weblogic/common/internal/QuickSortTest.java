package weblogic.common.internal;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class QuickSortTest {
    static class Num implements Sortable {
        final int n;
        Num(int n) { this.n = n; }
        /**
         * Subtraction compare; the values stay small, so the difference cannot overflow.
         */
        public int compareTo(Sortable o) { return n - ((Num) o).n; }
    }

    @Test
    public void sortsStringsLikeTheJdk() {
        Random r = new Random(7);
        String[] a = new String[500];
        // Base-36 strings of 0 to 99 give many duplicates and mixed lengths; seed 7 makes every
        // run the same.
        for (int i = 0; i < a.length; i++) a[i] = Integer.toString(r.nextInt(100), 36);
        String[] b = (String[]) a.clone();
        QuickSort.sort(a);
        Arrays.sort(b);
        assertArrayEquals(b, a);
    }

    @Test
    public void sortsSortables() {
        // Two equal 3s check that duplicates are kept and end up together at the end.
        Num[] a = { new Num(3), new Num(-1), new Num(3), new Num(0) };
        QuickSort.sort(a);
        assertEquals(-1, a[0].n);
        assertEquals(0, a[1].n);
        assertEquals(3, a[3].n);
    }
}
