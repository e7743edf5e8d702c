/*
 * Native side of com.rensabex.YuleJni: the game's pay table. Each item has its id, its value in
 * fen, its MM pay code and its Unicom pay code (payCodeType 0 and 1, as Telecom_Type.payCodeType).
 */
#include <jni.h>
#include <string.h>

struct item {
	const char *itemId;
	int value;
	const char *payCodes[2];
};

static const struct item items[] = {
	{ "1", 200, { "30000000000001", "001" } },
	{ "2", 400, { "30000000000002", "002" } },
	{ "3", 600, { "30000000000003", "003" } },
	{ "4", 1000, { "30000000000004", "004" } },
};

#define ITEM_COUNT (sizeof items / sizeof items[0])

/* Finds the item whose pay code of the given type (or whose id, for type -1) is key. */
static const struct item *find(JNIEnv *env, jstring key, int payCodeType) {
	const struct item *found = NULL;
	const char *text;
	size_t i;
	if (key == NULL || payCodeType < -1 || payCodeType > 1)
		return NULL;
	text = (*env)->GetStringUTFChars(env, key, NULL);
	for (i = 0; i < ITEM_COUNT && found == NULL; i++) {
		const char *field = payCodeType < 0 ? items[i].itemId : items[i].payCodes[payCodeType];
		if (strcmp(field, text) == 0)
			found = &items[i];
	}
	(*env)->ReleaseStringUTFChars(env, key, text);
	return found;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_YuleJni_getAppId(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, "placeholder-mm-app-id");
}

JNIEXPORT jstring JNICALL Java_com_rensabex_YuleJni_getAppKey(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, "placeholder-mm-app-key");
}

JNIEXPORT jint JNICALL Java_com_rensabex_YuleJni_getValue(JNIEnv *env, jclass cls, jstring itemId) {
	const struct item *item = find(env, itemId, -1);
	return item ? item->value : 0;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_YuleJni_getItemId(JNIEnv *env, jclass cls, jstring payCode, jint payCodeType) {
	const struct item *item = find(env, payCode, payCodeType);
	return item ? (*env)->NewStringUTF(env, item->itemId) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_YuleJni_getPayCode(JNIEnv *env, jclass cls, jstring itemId, jint payCodeType) {
	const struct item *item = find(env, itemId, -1);
	if (item == NULL || payCodeType < 0 || payCodeType > 1)
		return NULL;
	return (*env)->NewStringUTF(env, item->payCodes[payCodeType]);
}
