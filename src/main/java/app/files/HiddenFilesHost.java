package app.files;

/**
 * The screen that lists the hidden files (VD_Audio_Activity); the row menu casts it back.
 */
public interface HiddenFilesHost {
}
