package app.sample;

import java.util.HashMap;

public abstract class RegistryBase implements ItemPredicate {

	public HashMap<Integer, ConsultCommand> byId = new HashMap<Integer, ConsultCommand>();
	public HashMap<String, ConsultCommand> byName = new HashMap<String, ConsultCommand>();

	public RegistryBase() {
		initEntries();
	}

	public abstract void initEntries();

	public void register(ConsultCommand cmd) {
		byId.put(Integer.valueOf(cmd.getCommandId()), cmd);
		byName.put(cmd.getName(), cmd);
	}

	public HashMap<String, ConsultCommand> getByName() {
		return byName;
	}

	public HashMap<Integer, ConsultCommand> getById() {
		return byId;
	}

}
