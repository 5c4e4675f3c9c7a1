/*
 * Lays out the host's macro buttons in one horizontal row, in list order. Icon formats become
 * image buttons tagged with their icon type; every other type becomes a text button showing its
 * title and tagged with its message. Both click listeners get this layout and can reach the host's
 * listener and the formats through the static accessors.
 */
package umcm.player.chat;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.List;

import app.sample.MacroButtonClickListener;
import app.sample.MacroChatClickListener;
import app.sample.MacroChatListener;

/**
 * The row of macro buttons under the chat: one button per {@link MacroButtonFormat} of the host
 * (text macros show their title, icon macros their icon).
 */
public class MacroChatLayout extends LinearLayout {
	private final List<MacroButtonFormat> formats;
	private final MacroChatListener listener;

	public MacroChatLayout(Context context, List<MacroButtonFormat> formats, MacroChatListener listener) {
		super(context);
		this.formats = formats;
		this.listener = listener;
		setOrientation(HORIZONTAL);
		// The fields are set before this check, so a null list leaves an empty row and
		// getButtonFormats returns null.
		if (formats == null) {
			return;
		}
		for (MacroButtonFormat format : formats) {
			// Any type other than TYPE_ICON falls back to a text button.
			if (format.type == MacroButtonFormat.TYPE_ICON) {
				ImageButton button = new ImageButton(context);
				button.setImageResource(format.iconId);
				button.setTag(format.iconType);
				button.setOnClickListener(new MacroButtonClickListener(this));
				addView(button);
			} else {
				Button button = new Button(context);
				button.setText(format.title);
				button.setTag(format.message);
				button.setOnClickListener(new MacroChatClickListener(this));
				addView(button);
			}
		}
	}

	public static MacroChatListener getMacroListener(MacroChatLayout layout) {
		return layout.listener;
	}

	public static List<MacroButtonFormat> getButtonFormats(MacroChatLayout layout) {
		return layout.formats;
	}
}
