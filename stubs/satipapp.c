/* Stand-in for the app's native Qt library: only the JNI entry MainActivity calls. */
#include <jni.h>

JNIEXPORT void JNICALL Java_de_norrimex_satipapp_MainActivity_sendTeardown(JNIEnv *env, jclass cls) {}
