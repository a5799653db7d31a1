/*
 * Command-line client that reads settings from a remote Settings Service over CORBA and prints
 * them in one of three modes: every setting (-a), shell export lines for scripts (-l), or the bare
 * value of the first argument. main parses the options and fills settingMap from the remaining
 * arguments, taking any -ORBInitRef pair as the ORB reference, then connects through JacORB. The
 * static fields are shared state: parseSetting writes instance, application and settingName, which
 * instantiateSClient and querySettings read.
 */
import com.evtario.SSModule.InvalidName;
import com.evtario.SSModule.NotFound;
import com.evtario.SSModule.SClient;
import com.evtario.SSModule.Setting;
import com.evtario.corba.orb.OrbFactory;

import jargs.gnu.CmdLineParser;
import jargs.gnu.CmdLineParser.Option;
import jargs.gnu.CmdLineParser.OptionException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.ORB;

class GetSetting {

	static ORB orb = null;
	static String application = "";
	static String instance = "";
	static String settingName = "";
	static SClient client = null;
	static OrbFactory of = null;
	static CmdLineParser parser = null;
	static String[] orbinfo = new String[2];
	static List<String> optionHelpStrings = new ArrayList<String>();
	/**
	 * Maps a shell variable name, or the argument's position as a string when no name is given, to
	 * a setting path; a repeated key keeps the last path, and HashMap iteration gives no fixed
	 * order to -l output.
	 */
	static Map<String, String> settingMap = new HashMap<String, String>();

	private static void printUsage() {
		System.err.println("usage: getsetting [options]");
		for (Iterator i = optionHelpStrings.iterator(); i.hasNext(); ) {
			System.err.println(i.next());
		}
	}
	
	public static void addHelp(Option option, String helpString) {
		optionHelpStrings.add(" -" + option.shortForm() + "/--" + option.longForm() + "\t:\t" + helpString);
	}
					
	/**
	 * Passes orbinfo as the ORB arguments and connects with the current instance and application,
	 * so default mode must call parseSetting first; a failed connection ends the process with
	 * status 1.
	 */
	private static void instantiateSClient(String args[]) {
		of = OrbFactory.getOrbFactory("JacORB");
		orb = of.createOrb(args, null);
		try {
			client = new SClient(instance, application, orb);
		} catch (Exception ex) {
			System.out.println("");
			System.err.println("Unable to connect to Settings Service");
			ex.printStackTrace();
			System.exit(1);
		}
	}
	
	public static void querySettings() {
		String setting;
		Iterator i = settingMap.keySet().iterator();
		while (i.hasNext()) {
			String bashVar = String.valueOf(i.next());
			setting = settingMap.get(bashVar);
			// Each path sets settingName and the context, which is pushed into the client before
			// the lookup, so a path with fewer parts resets the missing ones to empty.
			parseSetting(setting);
			client.updateApplication(application);
			client.updateInstance(instance);
			try {
				String settingValue = client.getString(settingName);
				// single quotes inside the value are escaped so the line stays safe to eval
				System.out.println("export " + bashVar + "=\'" + String.valueOf(settingValue).replace("'", "'\\''") + "\'");
			} catch (NotFound ex) {
				// A missing or invalid setting prints an empty stdout line and a stderr message,
				// then the loop moves on; the exit status is not changed.
				System.out.println("");
				System.err.println("Property not found: " + setting);
			} catch (InvalidName ex) {
				System.out.println("");
				System.err.println("Invalid Property Name: " + setting);
			}
		}
	}

	/**
	 * Splits at the last slash into context and name, then the context at its first slash into
	 * instance and application: prod/billing/db/url gives instance prod, application billing/db,
	 * name url; billing/url gives application billing and an empty instance; url alone empties
	 * both.
	 */
	public static void parseSetting(String setting) {
		int sep = setting.lastIndexOf('/');
		if (sep == -1) {
			settingName = setting;
			instance = "";
			application = "";
		} else {
			String context = setting.substring(0, sep);
			settingName = setting.substring(sep + 1);
			int contextsep = context.indexOf('/');
			if (contextsep == -1) {
				application = context;
				instance = "";
			} else {
				instance = context.substring(0, contextsep);
				application = context.substring(contextsep + 1);
			}
		}
	}
				
	public static void main (String[] args) {

		int status = 0;
		boolean allFlag = false;
		boolean listFlag = false;

		// create command line parser and add available options
		parser = new CmdLineParser();
		Option all = parser.addBooleanOption('a', "all");
		addHelp(all, "Display all settings");
		Option list = parser.addBooleanOption('l', "list");
		addHelp(list, "Pass in list of settings - should only be used by scripts\n" + 
					  "This has special syntax where you pass in the bash variable that you want the value of the setting assigned to " + 
					  "and you get an \"export VAR=value\" string in return that needs to be run through eval");
		Option help = parser.addBooleanOption('h', "help");
		addHelp(help, "Displays this help message");
		
		// parse the command line arguments
		try {
			parser.parse(args);
		}
		catch ( OptionException e ) {
			System.err.println(e.getMessage());
			printUsage();
			System.exit(2);
		}

		if (Boolean.TRUE.equals(parser.getOptionValue(help))) {
			printUsage();
			System.exit(0);
		}

		if (args.length == 0) {
			printUsage();
			System.exit(1);
		}

		allFlag = (((Boolean)parser.getOptionValue(all, Boolean.FALSE)).booleanValue());
		listFlag = (((Boolean)parser.getOptionValue(list, Boolean.FALSE)).booleanValue());
		
		// Default ORB reference, kept unless the remaining arguments hold -ORBInitRef (in any
		// case), whose next argument then replaces it.
		orbinfo[0] = "-ORBInitRef";
		orbinfo[1] = "SettingsService=corbaloc::SettingsServer:42000/SettingsService";

		String[] otherArgs = parser.getRemainingArgs();

		String bashVar = null;
		String setting = null;
		for (int i = 0; i < otherArgs.length; i++) {
			if (otherArgs[i].equalsIgnoreCase("-ORBInitRef")) {
				orbinfo[0] = otherArgs[i];
				orbinfo[1] = otherArgs[++i];
				continue;
			}
			if ((otherArgs[i].indexOf(',')) < 0) { //check for bash variable prefix - no comma prefix means no bash variable
				bashVar = String.valueOf(i);
				setting = otherArgs[i];
			} else { //bash prefix is present
				// The text before the first comma is the variable name and the rest is the path,
				// which may itself contain commas; HOST,billing/host maps HOST to billing/host.
				bashVar = otherArgs[i].substring(0, otherArgs[i].indexOf(','));
				setting = otherArgs[i].substring(otherArgs[i].indexOf(',') + 1, otherArgs[i].length());
			}
			settingMap.put(bashVar, setting);
		}
		
		
		
		// The -a check comes first, so with both -a and -l only all settings print; this mode
		// connects with an empty context.
		if (allFlag) {
            instantiateSClient(orbinfo);
            Setting[] settings = client.getAllSettings();
            for (int i = 0; i < settings.length; i++) {
                System.out.println(settings[i].name+ " = " + settings[i].value);
            }
		} else if (listFlag) {
			instantiateSClient(orbinfo);
			querySettings();
		} else {
			try {
				// Only the entry keyed 0 is read: the first remaining argument when it has no
				// comma.
				parseSetting(settingMap.get("0"));
				instantiateSClient(orbinfo);
				String settingValue = client.getString(settingName);
				System.out.println(settingValue);
			} catch (NotFound ex) {
				System.out.println("");
				System.err.println("Property not found: " + settingMap.get("0"));
				status = 1;
			} catch (InvalidName ex) {
				System.out.println("");
				System.err.println("Invalid Property Name: " + settingMap.get("0"));
				status = 1;
			}
		}
		if (orb != null) {
			try {
				of.destroyOrb(orb);
			} catch (Exception ex) {
				ex.printStackTrace();
				status = 1;
			}
		}
		System.exit(status);		
	}
}
