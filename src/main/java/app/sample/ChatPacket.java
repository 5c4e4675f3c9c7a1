/*
 * Describes the packet with command id 3012, laid out after PacketHeader's fields through the
 * parent given to the constructor. initFields registers its entries, and handleMessage reads an
 * integer string from a received packet and stores it as the media model's position. Enablement is
 * one static flag that every instance shares.
 */
package app.sample;


public class ChatPacket extends BlockBuilder implements ChatCommand {
	public static final int SIZE_I = 4;
	public static final int SIZE_H = 4;
	public static final int SIZE_G = 4;
	public static final int SIZE_F = 4;
	public static final int SIZE_L = 4;
	public static final int SIZE_K = 5;
	public static final int FLAG_C = 1;
	public static final int ARG_A = 2;
	public static final int ARG_B = 1;
	public static final int COUNT_K = 21;
	public static final int COMMAND_ID = 3012;
	public static final int SIZE_A = 4;
	public static final int LEVEL_E = 3;
	public static final int MODE_L = 0;
	public static final String logTag = StringDecoder.decode("");
	/**
	 * Shared instance chained to PacketHeader.instance; handleMessage tags each packet with it.
	 */
	public static ChatPacket instance = new ChatPacket(PacketHeader.instance);
	public static boolean enabled = false;

	public ChatPacket(BlockBuilder parent) {
		super(parent);
	}

	@Override
	public int getCommandId() {
		return COMMAND_ID;
	}

	public ChatPacket() {
	}

	@Override
	public String getName() {
		return NumberFormats.decodeScrambled("");
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void initFields() {
		// The second arguments sum to 1 + 4 * 5 = 21, the offset that handleMessage adds to the
		// header size.
		this.addEntry(9, 1);
		this.addEntry(16, 4);
		this.addEntry(16, 4);
		this.addEntry(16, 4);
		this.addEntry(16, 4);
		this.addEntry(16, 4);
	}

	@Override
	public void handleMessage(PacketBuffer packet) {
		MediaModel model = (MediaModel)SampleState.getPlayerHolder().getModel();
		// Nothing is read when there is no model.
		if(model != null) {
			model.setPosition(packet.setTag(instance).readIntegerString(PacketHeader.instance.getSize() + 21));
		}
	}

	@Override
	public void setEnabled(boolean value) {
		enabled = value;
	}
}
