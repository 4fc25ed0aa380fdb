/*
 * Builds the array of ExoPlayer renderers in a fixed order: video, audio, text, metadata, then
 * misc. `createRenderers` drives the sequence and each protected build step appends to one shared
 * list, so subclasses can override a single step. When the configured codec type is SoftWare, the
 * video and audio steps also look up extension renderer classes by name through reflection. Each
 * one found is inserted ahead of the MediaCodec renderer of its kind. A missing extension class is
 * skipped quietly, but any other reflective failure is rethrown as a RuntimeException.
 */
package com.liulishuo.lingoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * Builds the player renderers; when the software codec type is configured, extension
 * renderers are additionally loaded through reflection if they are on the classpath.
 */
public class LingoRenderersFactory implements RenderersFactory {

  /**
   * Selector shared by both MediaCodec renderers; it is never reassigned here.
   */
  private MediaCodecSelector mediaCodecSelector = MediaCodecSelector.DEFAULT;

  private final Context context;
  private final long allowedVideoJoiningTimeMs;


  public LingoRenderersFactory(Context context) {
    // Uses a default video joining time of 5000 ms.
    this(context, (long)5000);
  }

  /**
   * Extension renderers are added only when `getCodecType()` reports SoftWare; the video step
   * checks `getDefaultCodecType()` instead.
   */
  protected void buildAudioRenderers(Context context, AudioProcessor[] processors, Handler eventHandler, AudioRendererEventListener eventListener, ArrayList<Renderer> out) {
    out.add(new MediaCodecAudioRenderer(context, this.mediaCodecSelector, eventHandler, eventListener, AudioCapabilities.getCapabilities(context), processors));
    if (LingoPlayerConfig.getCodecType() != LingoPlayerConfig.CodecType.SoftWare) {
      return;
    }
    // Index of the MediaCodec audio renderer just added, so extensions are inserted in front of
    // it. Example: with one video renderer, the list is [video, mcAudio] and the index is 1. Opus
    // goes in at 1 and flac at 2, giving [video, opus, flac, mcAudio].
    int extensionRendererIndex = (int)out.size() - 1;
    try {
      Class clazz = Class.forName("com.google.android.exoplayer2.ext.opus.LibopusAudioRenderer");
      Constructor constructor = clazz.getConstructor(new Class[]{Handler.class, AudioRendererEventListener.class, AudioProcessor[].class});
      Renderer renderer = (Renderer)constructor.newInstance(new Object[]{eventHandler, eventListener, processors});
      out.add(extensionRendererIndex++, renderer);
      LingoLogger.debug("LingoRenderersFactory", "Loaded LibopusAudioRenderer.");
    } catch (ClassNotFoundException e) {
    } catch (Exception e) {
      // The class exists but could not be constructed (wrong constructor, instantiation error), so
      // renderer creation fails as a whole.
      throw new RuntimeException(e);
    }

    try {
      Class clazz = Class.forName("com.google.android.exoplayer2.ext.flac.LibflacAudioRenderer");
      Constructor constructor = clazz.getConstructor(new Class[]{Handler.class, AudioRendererEventListener.class, AudioProcessor[].class});
      Renderer renderer = (Renderer)constructor.newInstance(new Object[]{eventHandler, eventListener, processors});
      out.add(extensionRendererIndex++, renderer);
      LingoLogger.debug("LingoRenderersFactory", "Loaded LibflacAudioRenderer.");
    } catch (ClassNotFoundException e) {
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    try {
      Class clazz = Class.forName("com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioRenderer");
      Constructor constructor = clazz.getConstructor(new Class[]{Handler.class, AudioRendererEventListener.class, AudioProcessor[].class});
      Renderer renderer = (Renderer)constructor.newInstance(new Object[]{eventHandler, eventListener, processors});
      out.add(extensionRendererIndex++, renderer);
      LingoLogger.debug("LingoRenderersFactory", "Loaded FfmpegAudioRenderer.");
    } catch (ClassNotFoundException e) {
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

  }

  /**
   * Metadata is delivered on `outputLooper`, which `createRenderers` takes from the event handler.
   */
  protected void buildMetadataRenderers(Context context, MetadataOutput output, Looper outputLooper, ArrayList<Renderer> out) {
    out.add(new MetadataRenderer(output, outputLooper));
  }

  @Override
  public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput) {
    // The array order below matches this build order, which is the order the renderers appear in
    // the player.
    ArrayList renderersList = new ArrayList();
    this.buildVideoRenderers(this.context, this.allowedVideoJoiningTimeMs, eventHandler, videoRendererEventListener, renderersList);
    AudioProcessor[] audioProcessors = this.buildAudioProcessors();
    this.buildAudioRenderers(this.context, audioProcessors, eventHandler, audioRendererEventListener, renderersList);
    // Text and metadata output is posted on the event handler's looper, so `eventHandler` must not
    // be null.
    this.buildTextRenderers(this.context, textRendererOutput, eventHandler.getLooper(), renderersList);
    this.buildMetadataRenderers(this.context, metadataRendererOutput, eventHandler.getLooper(), renderersList);
    this.buildMiscRenderers(this.context, eventHandler, renderersList);
    return (Renderer[])renderersList.toArray(new Renderer[renderersList.size()]);
  }

  protected void buildTextRenderers(Context context, TextOutput output, Looper outputLooper, ArrayList<Renderer> out) {
    out.add(new TextRenderer(output, outputLooper));
  }

  protected void buildVideoRenderers(Context context, long allowedVideoJoiningTimeMs, Handler eventHandler, VideoRendererEventListener eventListener, ArrayList<Renderer> out) {
    // The same value 50 is passed to the reflective video renderers below.
    out.add(new MediaCodecVideoRenderer(context, this.mediaCodecSelector, allowedVideoJoiningTimeMs, false, eventHandler, eventListener, 50));
    if (LingoPlayerConfig.getDefaultCodecType() != LingoPlayerConfig.CodecType.SoftWare) {
      return;
    }
    // The list is empty before this step, so the index is 0. FFmpeg goes in at 0 and vpx at 1,
    // which leaves MediaCodec last: [ffmpeg, vpx, mcVideo].
    int extensionRendererIndex = (int)out.size() - 1;
    try {
      // Unlike the other extensions, a successful load here is not logged.
      Class clazz = Class.forName("com.liulishuo.android.exoplayer2.ext.ffmpeg.video.FFmpegVideoRenderer");
      // `getConstructor` matches primitive parameters through `Boolean.TYPE`, `Long.TYPE` and
      // `Integer.TYPE`; the boxed arguments below are unboxed on invocation.
      Constructor constructor = clazz.getConstructor(new Class[]{Boolean.TYPE, Long.TYPE, Handler.class, VideoRendererEventListener.class, Integer.TYPE});
      Renderer renderer = (Renderer)constructor.newInstance(new Object[]{true, allowedVideoJoiningTimeMs, eventHandler, eventListener, 50});
      out.add(extensionRendererIndex++, renderer);
    } catch (ClassNotFoundException e) {
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    try {
      Class clazz = Class.forName("com.google.android.exoplayer2.ext.vp9.LibvpxVideoRenderer");
      Constructor constructor = clazz.getConstructor(new Class[]{Boolean.TYPE, Long.TYPE, Handler.class, VideoRendererEventListener.class, Integer.TYPE});
      Renderer renderer = (Renderer)constructor.newInstance(new Object[]{true, allowedVideoJoiningTimeMs, eventHandler, eventListener, 50});
      out.add(extensionRendererIndex++, renderer);
      LingoLogger.debug("LingoRenderersFactory", "Loaded LibvpxVideoRenderer.");
    } catch (ClassNotFoundException e) {
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Hook for subclasses; by default the audio renderers get an empty processor array.
   */
  protected AudioProcessor[] buildAudioProcessors() {
    return new AudioProcessor[0];
  }

  /**
   * Hook for subclasses; it adds nothing by default.
   */
  protected void buildMiscRenderers(Context context, Handler eventHandler, ArrayList<Renderer> out) {
  }

  /**
   * Primary constructor; the context and joining time are stored for every later `createRenderers`
   * call.
   */
  public LingoRenderersFactory(Context context, long allowedVideoJoiningTimeMs) {
    this.context = context;
    this.allowedVideoJoiningTimeMs = allowedVideoJoiningTimeMs;
  }

}
