/*
 * Stand-in for the phone's A-key checksum library ("checksum", NativeBridge.checkAKey), whose
 * algorithm can't be had here: the checksum (the last 6 of the 26 digits) is not verified. It
 * returns the 20-digit key as 16 hex digits when the entry is 26 digits and the key fits 64 bits,
 * else null.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jstring JNICALL
Java_com_google_android_epst_internal_NativeBridge_checkAKey(JNIEnv *env, jobject self,
        jstring command, jstring type)
{
    const char *digits = (*env)->GetStringUTFChars(env, command, NULL);
    uint64_t key = 0;
    int valid = digits != NULL && strlen(digits) == 26;
    char hex[17];
    int i;

    for (i = 0; valid && i < 20; i++) {
        int digit = digits[i] - '0';
        if (digit < 0 || digit > 9 || key > (UINT64_MAX - digit) / 10) {
            valid = 0;
        } else {
            key = key * 10 + digit;
        }
    }
    for (; valid && i < 26; i++) {
        valid = digits[i] >= '0' && digits[i] <= '9';
    }
    if (digits != NULL) {
        (*env)->ReleaseStringUTFChars(env, command, digits);
    }
    if (!valid) {
        return NULL;
    }
    snprintf(hex, sizeof(hex), "%016llX", (unsigned long long) key);
    return (*env)->NewStringUTF(env, hex);
}
