// Stand-in for the desugar runtime's ThrowableExtension (Bazel/Android Gradle Plugin desugar runtime, injected by
// the Android build tool; not served on Maven Central). Only the member the app calls.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
