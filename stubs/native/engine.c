/* Stand-in for the game engine's native library (the engine is not on this machine): bodies of
   the controllers' external funs, printing what reached the engine; with the system property
   engine.log set, each line is also appended to that file. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line)
{
	fputs(line, stdout);
	fflush(stdout);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring path = (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "engine.log"));
	if (path == NULL)
		return;
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	FILE *log = fopen(p, "a");
	if (log != NULL) {
		fputs(line, log);
		fclose(log);
	}
	(*env)->ReleaseStringUTFChars(env, path, p);
}

JNIEXPORT void JNICALL
Java_ru_belnevio_launcher_controllers_ChatController_sendMessage(JNIEnv *env, jobject self, jstring message)
{
	char line[4096];
	const char *s = (*env)->GetStringUTFChars(env, message, NULL);
	snprintf(line, sizeof line, "engine: sendMessage(\"%s\")\n", s);
	(*env)->ReleaseStringUTFChars(env, message, s);
	say(env, line);
}

JNIEXPORT void JNICALL
Java_ru_belnevio_launcher_controllers_DialogController_sendData(JNIEnv *env, jobject self, jint buttonId, jint itemId, jstring text)
{
	char line[4096];
	const char *s = (*env)->GetStringUTFChars(env, text, NULL);
	snprintf(line, sizeof line, "engine: sendData(%d, %d, \"%s\")\n", (int) buttonId, (int) itemId, s);
	(*env)->ReleaseStringUTFChars(env, text, s);
	say(env, line);
}

JNIEXPORT void JNICALL
Java_ru_belnevio_launcher_controllers_NotifyController_sendClientData(JNIEnv *env, jobject self, jint type, jint data, jboolean isSuccess)
{
	char line[256];
	snprintf(line, sizeof line, "engine: sendClientData(%d, %d, %s)\n", (int) type, (int) data, isSuccess ? "true" : "false");
	say(env, line);
}
