/*
 * Stand-in for the native LAME library (libLame.so) behind the JNI wrappers
 * com.meltavex.mobile.android.music.ugc.codec.MP3Encoder and MP3Decoder, which can't be had.
 * No MP3 coding: the "encoder" packs the 16-bit PCM it is given into plain frames, each a
 * 12-byte header ("PCMF", sample rate u32, channels u16, payload length u16, little-endian)
 * followed by the interleaved little-endian samples; the "decoder" reads such frames back to
 * PCM, as a stream cut at any byte. Built for the build machine by the pom (antrun, gcc).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define HEADER_SIZE 12
#define MAX_PAYLOAD 65534

typedef struct {
    int channels;
    int sample_rate;
} encoder;

typedef struct {
    unsigned char header[HEADER_SIZE]; /* the header being read */
    int header_fill;
    int channels, sample_rate, frame_size;
    int payload_left;                  /* payload bytes of the current frame still to come */
    unsigned char sample[4];           /* a partly received sample frame (all channels) */
    int sample_fill;
    int header_parsed;
} decoder;

static void put_le(unsigned char *p, uint32_t v, int n) {
    for (int i = 0; i < n; i++) p[i] = (unsigned char) (v >> (8 * i));
}

static uint32_t get_le(const unsigned char *p, int n) {
    uint32_t v = 0;
    for (int i = n - 1; i >= 0; i--) v = (v << 8) | p[i];
    return v;
}

JNIEXPORT jlong JNICALL Java_com_meltavex_mobile_android_music_ugc_codec_MP3Encoder_createLameGlobalFlags(JNIEnv *env, jobject self) {
    encoder *e = malloc(sizeof(encoder));
    e->channels = 2;
    e->sample_rate = 44100;
    return (jlong) (intptr_t) e;
}

JNIEXPORT jint JNICALL Java_com_meltavex_mobile_android_music_ugc_codec_MP3Encoder_setNumChannels(JNIEnv *env, jobject self, jlong h, jint channels) {
    if (channels != 1 && channels != 2) return -1;
    ((encoder *) (intptr_t) h)->channels = channels;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_meltavex_mobile_android_music_ugc_codec_MP3Encoder_setInSampleRate(JNIEnv *env, jobject self, jlong h, jint rate) {
    ((encoder *) (intptr_t) h)->sample_rate = rate;
    return 0;
}

/* No tag: the stream starts with its first frame. */
JNIEXPORT jint JNICALL Java_com_meltavex_mobile_android_music_ugc_codec_MP3Encoder_getId3V2Tag(JNIEnv *env, jobject self, jlong h, jbyteArray buf, jint size) {
    return 0;
}

/*
 * The recorder hands over byte buffers of little-endian 16-bit PCM and, as "samples", the count
 * of bytes in each. Returns the bytes written to out, or -1 when out is too small.
 */
JNIEXPORT jint JNICALL Java_com_meltavex_mobile_android_music_ugc_codec_MP3Encoder_encode(JNIEnv *env, jobject self, jlong h,
        jbyteArray left, jbyteArray right, jint samples, jbyteArray out, jint out_size) {
    encoder *e = (encoder *) (intptr_t) h;
    int count = samples / 2;
    if (count > (*env)->GetArrayLength(env, left) / 2) count = (*env)->GetArrayLength(env, left) / 2;
    if (e->channels == 2 && count > (*env)->GetArrayLength(env, right) / 2) count = (*env)->GetArrayLength(env, right) / 2;
    int per_frame = MAX_PAYLOAD / (2 * e->channels);
    int frames = (count + per_frame - 1) / per_frame;
    int total = frames * HEADER_SIZE + count * 2 * e->channels;
    if (total > out_size || total > (*env)->GetArrayLength(env, out)) return -1;

    jbyte *l = (*env)->GetByteArrayElements(env, left, NULL);
    jbyte *r = e->channels == 2 ? (*env)->GetByteArrayElements(env, right, NULL) : NULL;
    jbyte *o = (*env)->GetByteArrayElements(env, out, NULL);
    unsigned char *p = (unsigned char *) o;
    for (int done = 0; done < count; done += per_frame) {
        int n = count - done < per_frame ? count - done : per_frame;
        memcpy(p, "PCMF", 4);
        put_le(p + 4, (uint32_t) e->sample_rate, 4);
        put_le(p + 8, (uint32_t) e->channels, 2);
        put_le(p + 10, (uint32_t) (n * 2 * e->channels), 2);
        p += HEADER_SIZE;
        for (int i = done; i < done + n; i++) {
            memcpy(p, l + 2 * i, 2);
            p += 2;
            if (r != NULL) {
                memcpy(p, r + 2 * i, 2);
                p += 2;
            }
        }
    }
    (*env)->ReleaseByteArrayElements(env, out, o, 0);
    if (r != NULL) (*env)->ReleaseByteArrayElements(env, right, r, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, left, l, JNI_ABORT);
    return total;
}

/* Every frame is written whole by encode: nothing is left to flush. */
JNIEXPORT jint JNICALL Java_com_meltavex_mobile_android_music_ugc_codec_MP3Encoder_flush(JNIEnv *env, jobject self, jlong h, jbyteArray out, jint size) {
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_meltavex_mobile_android_music_ugc_codec_MP3Decoder_hipDecodeInit(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) calloc(1, sizeof(decoder));
}

JNIEXPORT jint JNICALL Java_com_meltavex_mobile_android_music_ugc_codec_MP3Decoder_hipDecodeExit(JNIEnv *env, jobject self, jlong h) {
    free((decoder *) (intptr_t) h);
    return 0;
}

/*
 * Feeds len bytes; writes the whole samples received so far to left/right (room permitting) and
 * returns their count per channel. Bytes outside a frame are skipped until the next "PCMF".
 */
static int feed(JNIEnv *env, decoder *d, jbyteArray data, jint len, jshortArray left_array, jshortArray right_array) {
    int room = (*env)->GetArrayLength(env, left_array);
    if (right_array != NULL && (*env)->GetArrayLength(env, right_array) < room) room = (*env)->GetArrayLength(env, right_array);
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    jshort *left = (*env)->GetShortArrayElements(env, left_array, NULL);
    jshort *right = right_array != NULL ? (*env)->GetShortArrayElements(env, right_array, NULL) : NULL;
    int out = 0;
    for (int i = 0; i < len; i++) {
        unsigned char b = (unsigned char) in[i];
        if (d->payload_left == 0) {
            d->header[d->header_fill++] = b;
            if (d->header_fill <= 4 && b != (unsigned char) "PCMF"[d->header_fill - 1]) {
                d->header_fill = b == 'P' ? 1 : 0;
                d->header[0] = b;
            } else if (d->header_fill == HEADER_SIZE) {
                d->header_fill = 0;
                int channels = (int) get_le(d->header + 8, 2);
                int payload = (int) get_le(d->header + 10, 2);
                if ((channels == 1 || channels == 2) && payload > 0) {
                    d->sample_rate = (int) get_le(d->header + 4, 4);
                    d->channels = channels;
                    d->frame_size = HEADER_SIZE + payload;
                    d->payload_left = payload;
                    d->sample_fill = 0;
                    d->header_parsed = 1;
                }
            }
            continue;
        }
        d->payload_left--;
        d->sample[d->sample_fill++] = b;
        if (d->sample_fill == 2 * d->channels) {
            d->sample_fill = 0;
            if (out < room) {
                left[out] = (jshort) get_le(d->sample, 2);
                if (right != NULL) right[out] = (jshort) (d->channels == 2 ? get_le(d->sample + 2, 2) : get_le(d->sample, 2));
                out++;
            }
        }
    }
    if (right != NULL) (*env)->ReleaseShortArrayElements(env, right_array, right, 0);
    (*env)->ReleaseShortArrayElements(env, left_array, left, 0);
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    return out;
}

JNIEXPORT jint JNICALL Java_com_meltavex_mobile_android_music_ugc_codec_MP3Decoder_hipDecode(JNIEnv *env, jobject self, jlong h,
        jbyteArray data, jint len, jshortArray left, jshortArray right) {
    return feed(env, (decoder *) (intptr_t) h, data, len, left, right);
}

/* As hipDecode, and fills header: parsed, channels, sample rate, bitrate, mode, mode_ext, frame size. */
JNIEXPORT jint JNICALL Java_com_meltavex_mobile_android_music_ugc_codec_MP3Decoder_hipDecode1Header(JNIEnv *env, jobject self, jlong h,
        jbyteArray data, jint len, jshortArray left, jshortArray right, jintArray header) {
    decoder *d = (decoder *) (intptr_t) h;
    int samples = feed(env, d, data, len, left, right);
    jint values[7] = {d->header_parsed, d->channels, d->sample_rate, d->sample_rate * d->channels * 16 / 1000,
                      d->channels == 1 ? 3 : 0, 0, d->frame_size};
    (*env)->SetIntArrayRegion(env, header, 0, 7, values);
    return samples;
}
