/*
 * Stand-in for the native transport library beipetj, which is not available here: the JNI side of
 * EventTransport, sending each byte array as one UDP datagram to a host:port address. send(bytes)
 * takes that address from the environment variable BEIP_SOCKET_ADDRESS. Every call returns 0 on
 * success and a non-zero status otherwise.
 */
#include <jni.h>
#include <netdb.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

static int sock = -1;

JNIEXPORT jint JNICALL Java_com_brarovia_beip_EventTransport_init(JNIEnv *env, jobject self)
{
	if (sock < 0)
		sock = socket(AF_INET, SOCK_DGRAM, 0);
	return sock < 0 ? 1 : 0;
}

/* 2: not initialised, 3: address not host:port, 4: host or port not resolved, 5: send failed. */
static jint sendTo(JNIEnv *env, jbyteArray bytes, const char *address)
{
	const char *colon = address ? strrchr(address, ':') : NULL;
	struct addrinfo hints = {0}, *found;
	char host[256];
	jint status = 0;

	if (sock < 0)
		return 2;
	if (!colon || colon == address || colon - address >= (long) sizeof host)
		return 3;
	memcpy(host, address, colon - address);
	host[colon - address] = '\0';
	hints.ai_family = AF_INET;
	hints.ai_socktype = SOCK_DGRAM;
	if (getaddrinfo(host, colon + 1, &hints, &found) != 0)
		return 4;
	jsize length = (*env)->GetArrayLength(env, bytes);
	jbyte *data = (*env)->GetByteArrayElements(env, bytes, NULL);
	if (sendto(sock, data, length, 0, found->ai_addr, found->ai_addrlen) != length)
		status = 5;
	(*env)->ReleaseByteArrayElements(env, bytes, data, JNI_ABORT);
	freeaddrinfo(found);
	return status;
}

JNIEXPORT jint JNICALL Java_com_brarovia_beip_EventTransport_send___3BLjava_lang_String_2(
		JNIEnv *env, jobject self, jbyteArray bytes, jstring socketAddress)
{
	if (socketAddress == NULL)
		return 3;
	const char *address = (*env)->GetStringUTFChars(env, socketAddress, NULL);
	jint status = sendTo(env, bytes, address);
	(*env)->ReleaseStringUTFChars(env, socketAddress, address);
	return status;
}

JNIEXPORT jint JNICALL Java_com_brarovia_beip_EventTransport_send___3B(
		JNIEnv *env, jobject self, jbyteArray bytes)
{
	return sendTo(env, bytes, getenv("BEIP_SOCKET_ADDRESS"));
}

JNIEXPORT jint JNICALL Java_com_brarovia_beip_EventTransport_uninit(JNIEnv *env, jobject self)
{
	if (sock >= 0)
		close(sock);
	sock = -1;
	return 0;
}
