package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import x8.i_2;

public final class ThreadLocalRandomProvider extends k9.a_2 {
    @Override
    public final Random c() {
        // Each thread gets its own instance, so the result should stay on the calling thread.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        i_2.m(current, "current()");
        return current;
    }
}
