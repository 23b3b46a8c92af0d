/*
 * Stand-in for the game's native library (libgame): the Cocos2d-x game itself is not rebuilt.
 * It implements the two native methods of org.dorvanix.lib.DorvaNixOs and prints what they
 * receive on Java's System.out, so that runs and tests can read it.
 */
#include <jni.h>
#include <stdio.h>

static void println(JNIEnv *env, const char *text) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jclass printStream = (*env)->GetObjectClass(env, out);
	jmethodID printlnMethod = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, printlnMethod, (*env)->NewStringUTF(env, text));
}

/* Prints the length, the asked size and the first 24 bytes (a PNG's signature and header) in hex. */
JNIEXPORT void JNICALL Java_org_dorvanix_lib_DorvaNixOs_nativeInitBitmap(JNIEnv *env, jclass cls,
		jbyteArray pixels, jint len, jfloat w, jfloat h) {
	char text[160];
	int n = snprintf(text, sizeof text, "nativeInitBitmap len=%d w=%.1f h=%.1f head=", (int) len, w, h);
	jsize size = (*env)->GetArrayLength(env, pixels);
	jbyte head[24];
	jsize count = size < 24 ? size : 24;
	(*env)->GetByteArrayRegion(env, pixels, 0, count, head);
	for (jsize i = 0; i < count; i++) {
		n += snprintf(text + n, sizeof text - n, "%02x", (unsigned char) head[i]);
	}
	println(env, text);
}

JNIEXPORT void JNICALL Java_org_dorvanix_lib_DorvaNixOs_nativeOnNetStatus(JNIEnv *env, jclass cls, jint status) {
	char text[64];
	snprintf(text, sizeof text, "nativeOnNetStatus status=%d", (int) status);
	println(env, text);
}
