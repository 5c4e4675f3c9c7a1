/*
 * Keeps each registered ChatCommand in two maps, by id and by name; a later registration with the
 * same id or name replaces the earlier entry.
 */
package app.sample;

import java.util.HashMap;

public abstract class RegistryBase implements PacketListener {

	public HashMap<Integer, ChatCommand> byId = new HashMap<Integer, ChatCommand>();
	public HashMap<String, ChatCommand> byName = new HashMap<String, ChatCommand>();

	/**
	 * initEntries runs here, before any subclass field initializers.
	 */
	public RegistryBase() {
		initEntries();
	}

	public abstract void initEntries();

	public void register(ChatCommand cmd) {
		byId.put(Integer.valueOf(cmd.getCommandId()), cmd);
		byName.put(cmd.getName(), cmd);
	}

	public HashMap<String, ChatCommand> getByName() {
		return byName;
	}

	public HashMap<Integer, ChatCommand> getById() {
		return byId;
	}

}
