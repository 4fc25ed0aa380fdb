package uploadcontext;

/** The settings an upload runs with; the chunk uploaders keep the one they are built with. */
public class UploadContext {
}
