/*
 * Stand-in for the cocos2d-x engine's native library cocos2dcpp, not the engine: each call the
 * game makes into the engine is reported through android.util.Log under the tag "cocos2dcpp".
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *call, jstring itemCode) {
	char line[256];
	const char *item = itemCode ? (*env)->GetStringUTFChars(env, itemCode, NULL) : NULL;
	if (item) {
		snprintf(line, sizeof line, "%s %s", call, item);
		(*env)->ReleaseStringUTFChars(env, itemCode, item);
	} else {
		snprintf(line, sizeof line, "%s", call);
	}
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_calvanix_fensuitangguo_egame_JavaCallCpp_PayScucess(JNIEnv *env, jclass cls, jstring itemCode) {
	report(env, "PayScucess", itemCode);
}

JNIEXPORT void JNICALL Java_com_calvanix_fensuitangguo_egame_JavaCallCpp_PayFailed(JNIEnv *env, jclass cls, jstring itemCode) {
	report(env, "PayFailed", itemCode);
}

JNIEXPORT void JNICALL Java_com_calvanix_fensuitangguo_egame_JavaCallCpp_ExitGame(JNIEnv *env, jclass cls) {
	report(env, "ExitGame", NULL);
}
