/* Stand-in for the game engine's native library (the engine is not on this machine): bodies of
   the controllers' external funs, printing what reached the engine. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL
Java_ru_belnevio_launcher_controllers_ChatController_sendMessage(JNIEnv *env, jobject self, jstring message)
{
	const char *s = (*env)->GetStringUTFChars(env, message, NULL);
	printf("engine: sendMessage(\"%s\")\n", s);
	fflush(stdout);
	(*env)->ReleaseStringUTFChars(env, message, s);
}

JNIEXPORT void JNICALL
Java_ru_belnevio_launcher_controllers_DialogController_sendData(JNIEnv *env, jobject self, jint buttonId, jint itemId, jstring text)
{
	const char *s = (*env)->GetStringUTFChars(env, text, NULL);
	printf("engine: sendData(%d, %d, \"%s\")\n", (int) buttonId, (int) itemId, s);
	fflush(stdout);
	(*env)->ReleaseStringUTFChars(env, text, s);
}

JNIEXPORT void JNICALL
Java_ru_belnevio_launcher_controllers_NotifyController_sendClientData(JNIEnv *env, jobject self, jint type, jint data, jboolean isSuccess)
{
	printf("engine: sendClientData(%d, %d, %s)\n", (int) type, (int) data, isSuccess ? "true" : "false");
	fflush(stdout);
}
