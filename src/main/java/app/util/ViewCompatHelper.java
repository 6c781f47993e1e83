/*
 * Groups unrelated view and text helpers in one class that also serves as a menu callback, an ads
 * MediaView listener, a text-direction checker and a compat handler. Callers share static state: a
 * preferences editor for boolean writes, and two reflection caches. Each cache is resolved on
 * first use and flagged as done, so a failed lookup is not retried. The largest routine deletes
 * text around the cursor only when an EmojiSpan is in range, widening the range to whole spans.
 * Other methods compute card shadow padding, build a line Path, log media events, or return their
 * input or a fixed value.
 */
package app.util;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

import card.CardDelegate;
import card.RoundedDrawable;
import card.ShadowPadding;
import compat.CompatHandler;
import menu.MenuCallback;
import menu.MenuModel;
import settings.PreferenceWriter;
import text.TextDirectionAlgorithm;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewCompatHelper
implements MenuCallback,MediaViewListener,TextDirectionAlgorithm,CompatHandler
{
    /**
     * The class declares no instance fields, so all of these eagerly built instances behave the
     * same; only instance can be reassigned.
     */
    public static final ViewCompatHelper sharedInstance = new ViewCompatHelper();
    public static final ViewCompatHelper defaultInstance = new ViewCompatHelper();
    public static final ViewCompatHelper baseInstance = new ViewCompatHelper();
    public static final ViewCompatHelper commonInstance = new ViewCompatHelper();
    public static ViewCompatHelper instance = new ViewCompatHelper();
    public static final ViewCompatHelper mainInstance = new ViewCompatHelper();
    /**
     * Static editor shared by saveWallpaperPreference and SecondHandSwitchListener for their
     * boolean preference writes.
     */
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences prefs;
    /**
     * Becomes true after the first setFrame lookup whether or not it succeeded, so setFrameMethod
     * stays null from then on if View has no such method.
     */
    public static boolean setFrameLookupDone;
    public static Method setFrameMethod;
    public static final ViewCompatHelper primaryInstance = new ViewCompatHelper();
    public static final ViewCompatHelper standardInstance = new ViewCompatHelper();
    public static final ViewCompatHelper plainInstance = new ViewCompatHelper();
    /**
     * Uses the same once-only caching as setFrameMethod, here for View's mViewFlags field;
     * viewFlagsLookupDone marks the lookup as attempted.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsLookupDone;
    
    public ViewCompatHelper() {
        super();
    }
    
    /**
     * The constructors that take arguments ignore them and build the same object as the
     * no-argument constructor.
     */
    public ViewCompatHelper(final int n) {
        super();
    }
    
    public ViewCompatHelper(final int n, final Object o) {
        super();
    }
    
    public ViewCompatHelper(final RecyclerView recyclerView) {
        super();
    }
    
    public ViewCompatHelper(final int[] values, final ValueAnimator animator) {
        super();
    }
    
    /**
     * Deletes text around a collapsed cursor only when the range touches at least one EmojiSpan,
     * and then widens the range to cover each such span whole. Returns false and leaves the text
     * unchanged in these cases: a null argument, a negative length, a missing or non-collapsed
     * selection, an unpaired surrogate in code-point mode, or no EmojiSpan in range.
     */
    public static boolean deleteSurroundingText(final InputConnection inputConnection, final Editable editable, final int beforeLength, final int afterLength, final boolean inCodePoints) {
        // Stays false unless the span-deleting branch runs, so every early exit reports that
        // nothing changed.
        boolean deleted = false;
        if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
            int start = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // only a collapsed cursor is handled
            if (start != -1 && selectionEnd != -1 && start == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Counts the code points still to step back over. start moves left from the
                    // cursor and ends up as the start of the range to delete.
                    int remaining = Math.max(beforeLength, 0);
                    final int length = editable.length();
                    // Worked example: the text is 'a', high surrogate, low surrogate, 'b', with
                    // the cursor at 4 and beforeLength 2. 'b' counts 1, leaving start 3. The low
                    // surrogate sets the pending flag, leaving start 2. The high surrogate
                    // completes the pair and counts 1, leaving start 1. remaining is now 0, so the
                    // range starts at 1.
                    findStart: {
                        if (start >= 0 && length >= start && remaining >= 0) {
                            scan: while (true) {
                                boolean pendingLowSurrogate = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    // Running past the beginning clamps start to 0 and deletes
                                    // fewer code points than asked. If a low surrogate was still
                                    // waiting for its high half, the pair is unpaired instead and
                                    // the walk fails.
                                    if (--start < 0) {
                                        if (pendingLowSurrogate) {
                                            break scan;
                                        }
                                        start = 0;
                                        break findStart;
                                    }
                                    final char current = editable.charAt(start);
                                    // A low surrogate was just passed, so the char to its left
                                    // must be its high half; the two together count as one code
                                    // point.
                                    if (pendingLowSurrogate) {
                                        if (!Character.isHighSurrogate(current)) {
                                            break scan;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(current)) {
                                        remaining--;
                                        continue;
                                    }
                                    // A high surrogate met while walking backward has no low half
                                    // to its right, so it is unpaired.
                                    if (Character.isHighSurrogate(current)) {
                                        break scan;
                                    }
                                    pendingLowSurrogate = true;
                                }
                            }
                        }
                        // invalid surrogate pair or bad range
                        start = -1;
                    }
                    // The forward walk mirrors the backward one. selectionEnd is reused as the
                    // moving index, and a high surrogate must be followed by a low one.
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    findEnd: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            scan: while (true) {
                                boolean pendingHighSurrogate = false;
                                while (true) {
                                    // All requested code points have been consumed, so the moving
                                    // index becomes the exclusive end of the range.
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    // Reaching the end of the text leaves end at the text length,
                                    // unless a high surrogate is still waiting for its low half.
                                    if (selectionEnd >= end) {
                                        if (pendingHighSurrogate) {
                                            break scan;
                                        }
                                        break findEnd;
                                    }
                                    final char current = editable.charAt(selectionEnd);
                                    if (pendingHighSurrogate) {
                                        if (!Character.isLowSurrogate(current)) {
                                            break scan;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(current)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(current)) {
                                        break scan;
                                    }
                                    // Steps over the high half; the next char must then be its low
                                    // half before one code point is counted.
                                    selectionEnd++;
                                    pendingHighSurrogate = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // If either walk fails, the whole delete is abandoned and false is returned,
                    // even when the other side was valid.
                    if (start == -1 || end == -1) {
                        return deleted;
                    }
                }
                else {
                    // In char mode the range is simply clamped to the text. For example, in a
                    // 4-char text with the cursor at 2, beforeLength 5 and afterLength 1 give
                    // start 0 and end 3.
                    start = Math.max(start - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // getSpans returns the EmojiSpans that overlap start..end. With none, nothing is
                // deleted and false is returned.
                final EmojiSpan[] spans = editable.getSpans(start, end, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (final EmojiSpan span : spans) {
                        final int spanStart = editable.getSpanStart(span);
                        final int spanEnd = editable.getSpanEnd(span);
                        // Widening covers each span whole, so an emoji is not cut in half. For
                        // example, a range 3..4 that touches a span at 2..6 becomes 2..6.
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }
                    // Keeps the widened range within the current text before deleting.
                    final int deleteStart = Math.max(start, 0);
                    final int deleteEnd = Math.min(end, editable.length());
                    // Wrapping the delete in a batch edit lets the editor treat it as one change.
                    inputConnection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }
    
    /**
     * Writes the wallpaper switch state under pref_should_wallpaper_show_or_not through the shared
     * static editor.
     */
    public static void saveWallpaperPreference(final Boolean b) {
        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, b, "pref_should_wallpaper_show_or_not");
    }
    
    /**
     * Allocates a new Path holding one straight segment from the start point to the end point.
     */
    public static Path createLinePath(final float startX, final float startY, final float endX, final float endY) {
        final Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }
    
    /**
     * Returns the array it was given, leaving the filters as they are.
     */
    public InputFilter[] adjustInputFilters(final InputFilter[] array) {
        return array;
    }
    
    /**
     * Closing a menu is ignored, and onSubMenuOpened returns false.
     */
    @Override
    public void onMenuClosed(final MenuModel menu, final boolean allMenusAreClosing) {
    }
    
    @Override
    public boolean onSubMenuOpened(final MenuModel menu) {
        return false;
    }
    
    /**
     * Returns 0 if the first strong character is right-to-left, 1 if it is
     * left-to-right and 2 if none is found.
     */
    @Override
    public int checkDirection(final CharSequence text, final int count) {
        // A result of 2 means no strong character has been seen yet. The loop stops at the first
        // index that yields 0 or 1, or after count chars. count must not exceed text.length()
        // because charAt runs on every index below it; a count of 0 returns 2.
        int result = 2;
        for (int index = 0; index < count && result == 2; index++) {
            final byte directionality = Character.getDirectionality(text.charAt(index));
            // LEFT_TO_RIGHT and its embedding and override fall through to result = 1.
            if (directionality != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    result = 0;
                    continue;
                }
                // Example: a space followed by a Hebrew letter. The space is whitespace and hits
                // default, which keeps 2; the letter is RIGHT_TO_LEFT and sets 0, which ends the
                // loop.
                switch (directionality) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        result = 0;
                        continue;
                    default:
                        result = 2;
                        continue;
                }
            }
            result = 1;
        }
        return result;
    }
    
    public boolean containsSpan(final Spannable spannable) {
        return false;
    }
    
    /**
     * Fetches the named package with GET_SIGNATURES and returns its signatures array; a package
     * that is not installed raises NameNotFoundException.
     */
    public Signature[] getPackageSignatures(final PackageManager packageManager, final String s) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(s, PackageManager.GET_SIGNATURES).signatures;
    }
    
    /**
     * Compat mode is always reported as off, and setCompatEnabled and setRoundedCorners ignore
     * their arguments.
     */
    public boolean isCompatEnabled() {
        return false;
    }
    
    /**
     * Each MediaView callback only logs its event under the tag Name and does not use the view
     * argument.
     */
    @Override
    public void onComplete(final MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: Completed");
    }
    
    @Override
    public void onEnterFullscreen(final MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: EnterFullscreen");
    }
    
    @Override
    public void onExitFullscreen(final MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: ExitFullscreen");
    }
    
    @Override
    public void onFullscreenBackground(final MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: FullscreenBackground");
    }
    
    @Override
    public void onFullscreenForeground(final MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: FullscreenForeground");
    }
    
    @Override
    public void onPause(final MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: Paused");
    }
    
    @Override
    public void onPlay(final MediaView mediaView) {
        Log.i("Name", "MediaViewEvent: Play");
    }
    
    @Override
    public void onVolumeChange(final MediaView mediaView, final float f) {
        Log.i("Name", "MediaViewEvent: Volume " + f);
    }
    
    public void setCompatEnabled(final boolean b) {
    }
    
    public void setRoundedCorners(final boolean b) {
    }
    
    /**
     * Syncs the card background with the new elevation and with the card view's compat-padding and
     * corner-overlap flags, then recomputes the shadow padding around the content.
     */
    public void setMaxElevation(final CardDelegate cardDelegate, final float maxElevation) {
        final RoundedDrawable drawable = cardDelegate.cardBackground;
        final boolean useCompatPadding = cardDelegate.cardView.getUseCompatPadding();
        final boolean preventCornerOverlap = cardDelegate.cardView.getPreventCornerOverlap();
        // The drawable is updated and redrawn only when one of the three values differs, so
        // repeated calls with the same settings skip that work.
        if (maxElevation != drawable.padding || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.padding = maxElevation;
            drawable.useCompatPadding = useCompatPadding;
            drawable.preventCornerOverlap = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        // Without compat padding, no space is reserved for the shadow; the flag is read again from
        // the card view.
        if (!cardDelegate.cardView.getUseCompatPadding()) {
            cardDelegate.setShadowPadding(0, 0, 0, 0);
        }
        else {
            final RoundedDrawable background = cardDelegate.cardBackground;
            final float padding = background.padding;
            final float radius = background.radius;
            float horizontal;
            if (cardDelegate.cardView.getPreventCornerOverlap()) {
                // padding and radius are read back from the background that was just updated, so
                // padding equals maxElevation here. With corner overlap prevented, the radius
                // scaled by one minus ShadowPadding.cornerFactor is added.
                horizontal = (float) ((1.0 - ShadowPadding.cornerFactor) * radius + padding);
            }
            else {
                horizontal = padding;
            }
            // Rounded up to whole units. For example, padding 2.5 with overlap prevention off
            // gives a horizontal padding of 3 on both sides.
            final int horizontalPadding = (int) Math.ceil(horizontal);
            // Vertical padding comes from ShadowPadding.calculateVerticalPadding with the same
            // inputs and is rounded up the same way. Left and right share one value, and top and
            // bottom share the other.
            final int verticalPadding = (int) Math.ceil(ShadowPadding.calculateVerticalPadding(padding, radius, cardDelegate.cardView.getPreventCornerOverlap()));
            cardDelegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }
    
    /**
     * Calls View's non-public setFrame(left, top, right, bottom) through reflection. If the method
     * cannot be found, the lookup failure is logged once and every call does nothing.
     */
    public void setViewFrame(final View view, final int n, final int n2, final int n3, final int n4) {
        // The lookup runs only on the first call. The flag is set even after
        // NoSuchMethodException, so later calls go straight to the null check.
        if (!ViewCompatHelper.setFrameLookupDone) {
            try {
                (ViewCompatHelper.setFrameMethod = View.class.getDeclaredMethod("setFrame", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)).setAccessible(true);
            }
            catch (final NoSuchMethodException thrown) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", thrown);
            }
            ViewCompatHelper.setFrameLookupDone = true;
        }
        final Method setFrameMethod = ViewCompatHelper.setFrameMethod;
        if (setFrameMethod != null) {
            try {
                // An IllegalAccessException is ignored. An exception thrown inside setFrame is
                // rethrown as a RuntimeException carrying the original cause.
                setFrameMethod.invoke(view, n, n2, n3, n4);
            }
            catch (IllegalAccessException ex2) {}
            catch (InvocationTargetException ex) {
                throw new RuntimeException(ex.getCause());
            }
        }
    }
    
    /**
     * Writes visibility bits straight into View's private mViewFlags through reflection instead of
     * calling setVisibility; if the field is missing, nothing changes.
     */
    public void setViewVisibilityFlags(final View view, final int visibility) {
        if (!ViewCompatHelper.viewFlagsLookupDone) {
            try {
                (ViewCompatHelper.viewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
            }
            catch (NoSuchFieldException ex) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            ViewCompatHelper.viewFlagsLookupDone = true;
        }
        final Field viewFlagsField = ViewCompatHelper.viewFlagsField;
        if (viewFlagsField != null) {
            try {
                final int viewFlags = viewFlagsField.getInt(view);
                // 0xC is View's visibility mask covering VISIBLE 0, INVISIBLE 4 and GONE 8. The
                // old bits are cleared and the new value ORed in, keeping every other flag;
                // visibility itself is not masked. Example: flags 0x14 with visibility 8 give
                // 0x18.
                ViewCompatHelper.viewFlagsField.setInt(view, visibility | (viewFlags & ~0xC));
            }
            catch (IllegalAccessException ex2) {}
        }
    }
    
    /**
     * Hands back the same TransformationMethod it was given.
     */
    public TransformationMethod wrapTransformationMethod(final TransformationMethod transformationMethod) {
        return transformationMethod;
    }
}
