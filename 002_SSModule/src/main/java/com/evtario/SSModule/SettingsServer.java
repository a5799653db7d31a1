/*
 * Starts the settings service. main reads the command-line options, the constructor builds an
 * ordered list of settings maps from an XML config and wraps it in a Settings_impl servant, and
 * run() publishes that servant over CORBA and serves requests until the ORB stops. The constructor
 * must finish before run(), because run() activates the servant the constructor created. run()
 * follows a fixed order: it activates the root POA manager, creates a persistent POA with
 * user-assigned ids, activates the servant under a fixed id, and binds its reference in the naming
 * service before orb.run() blocks.
 */
package com.evtario.SSModule;

import com.evtario.corba.orb.OrbFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.xml.sax.SAXException;

class SettingsServer {
	
	/**
	 * The constructor builds this servant and run() hands it to the POA; it reads and writes the
	 * list of maps built here.
	 */
	private Settings_impl settings_impl = null;

    public static final String GLOBAL = "GlobalProperties";
    public static final String SETTINGSSERVICE = "SettingsService";
    /**
     * Appended as the last map unless the XML list already ends with it. Settings_impl looks maps
     * up from last to first and writes to the last one, so this file overrides the others and
     * receives new settings.
     */
    public final static String LOCALFILE = "/usr/local/n2bb/conf/local.conf";


    public static void main(String[] args) {
        int _status = 0;
        String settingsFile = "/usr/local/n2bb/conf/SettingsServer.xml";
        boolean caseSensitive = false;

        // Options are matched exactly and case-sensitively. Unrecognised arguments are ignored
        // here but still reach the ORB, because run() passes it the whole array. For example,
        // "-config /tmp/s.xml -case" sets settingsFile to /tmp/s.xml and caseSensitive to true.
        for (int i = 0; i < args.length; i++) {
            if ((args[i]).compareTo("-help") == 0) {
                usage();
            }
            // parse out config file name
            else if ((args[i]).compareTo("-config") == 0) {
                // The pre-increment both reads the file name and skips it in the loop; a trailing
                // "-config" with nothing after it prints usage and exits.
                if ((args.length - i) > 1) {
                    settingsFile =args[++i];
                } else {
                    usage();
                }
            } else if ((args[i]).compareTo("-case") == 0) {
                caseSensitive = true;
            }
        }

        // The constructor reads the maps from the settings file, the fixed XML file unless -config
        // names another.
        SettingsServer server = new SettingsServer(settingsFile, caseSensitive);
        _status = server.run(args, settingsFile);
        System.out.println("server.run() returned");

        // run() returns 1 only if destroying the ORB failed; a startup error ends the server with
        // an exception.
        System.exit(_status);
    }

    public SettingsServer(String configFile, boolean caseSensitive) {
        // ConfigHandler fills this list during the parse. Its order sets precedence in
        // Settings_impl, where later maps override earlier ones.
        ArrayList settingsMaps = new ArrayList();
       try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            ConfigHandler configHandler = new ConfigHandler(settingsMaps, caseSensitive);
            saxParser.parse(new File(configFile), configHandler);
            File settingsFile = new File(LOCALFILE);
            // The local file is created empty if it is absent, before any map is built on it.
            if (!settingsFile.exists()) {
                settingsFile.createNewFile();
            }
            // Assumes the parse left at least one map and casts the last one to FileSettings. The
            // local file is added only when it is not already last, so a config that ends with it
            // does not get a second copy.
            FileSettings lastfile = (FileSettings)settingsMaps.get(settingsMaps.size()-1);
            if (!lastfile.getFilename().equals(LOCALFILE)) {
                FileSettings settings = new FileSettings(LOCALFILE, caseSensitive);
                settingsMaps.add(settings);
            }
        }
        catch (SAXException exc) {
            exc.printStackTrace();
            throw new RuntimeException();
        }
        catch (ParserConfigurationException exc) {
            exc.printStackTrace();
            throw new RuntimeException();
        }
        catch (FileNotFoundException exc) {
            // the XML config can't be read
            exc.printStackTrace();
            throw new RuntimeException();
        }
        catch (IOException exc) {
            // Reached for I/O failures other than FileNotFoundException, which is caught first
            // because it is a subclass. Unlike that case, this one does not end startup.
            exc.printStackTrace();
        }
        // When the local file can't be created the servant still starts without it, and the last
        // listed file takes the writes.
        settings_impl = new Settings_impl(settingsMaps, caseSensitive);
    }

    protected int run(String[] args, String settingsFile) {
        int _status = 0;

		// The ORB receives the full argument list, including this server's own options.
		String orbVendor = "JacORB";
		OrbFactory orbFactory = OrbFactory.getOrbFactory(orbVendor);
		ORB orb = orbFactory.createOrb(args, null);

        POA rootPoa = null;
        POA poa = null;
        POAManager manager = null;
        try {
            // The manager is activated before the child POA exists. The child is created with this
            // same manager, so it accepts requests as soon as the servant is active.
            rootPoa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            manager = rootPoa.the_POAManager();
            manager.activate();
        } catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
            System.err.println("Error:  cannot find object:  Invalid Name");
            throw new RuntimeException();
        } catch (AdapterInactive ex) {
            System.err.println("Error:  POA inactive");
            throw new RuntimeException();
        }

        // create POA based on policies
        try {
            Policy[] policies = new Policy[2];
            // With a PERSISTENT lifespan and USER_ID assignment, the object id is chosen here. The
            // bound reference therefore names the same object across restarts, as long as the POA
            // name and id stay unchanged.
            policies[0] = rootPoa.create_lifespan_policy(LifespanPolicyValue.PERSISTENT);
            policies[1] = rootPoa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);
            poa = rootPoa.create_POA( "SettingsServicePOA", manager, policies);
        } catch (AdapterAlreadyExists ex) {
        } catch (InvalidPolicy ex) {
        }

        // Lets the servant's _default_POA return this POA instead of the inherited default.
        settings_impl.setPOA(poa);
        // object id under which the servant is activated and bound
        byte[] oid = SETTINGSSERVICE.getBytes();

        try {
            poa.activate_object_with_id( oid, settings_impl );
        } catch ( WrongPolicy ex ) {
            throw new RuntimeException();
        } catch ( ObjectAlreadyActive ex ) {
            throw new RuntimeException();
        } catch ( ServantAlreadyActive ex ) {
            throw new RuntimeException();
        }

        try {
            // rebind replaces any binding already under the name, so a restart does not fail when
            // it finds its old entry in the naming service.
            org.omg.CORBA.Object obj = poa.id_to_reference (oid);
            NamingContextExt nc = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
            nc.rebind( nc.to_name( SETTINGSSERVICE ) , obj );
        } catch (ObjectNotActive one) {
            one.printStackTrace();
            throw new RuntimeException();
        } catch (WrongPolicy wp) {
            wp.printStackTrace();
            throw new RuntimeException();
        } catch (org.omg.CORBA.ORBPackage.InvalidName in) {
            in.printStackTrace();
            throw new RuntimeException();
        } catch (org.omg.CosNaming.NamingContextPackage.InvalidName in) {
            in.printStackTrace();
            throw new RuntimeException();
        } catch (org.omg.CosNaming.NamingContextPackage.NotFound nf) {
            nf.printStackTrace();
            throw new RuntimeException();
        } catch (CannotProceed cp) {
            cp.printStackTrace();
            throw new RuntimeException();
        }
        // Blocks until the ORB is shut down; only then is the ORB destroyed and the status
        // returned.
        orb.run();

        if ( orb != null ) {
            try {
				orbFactory.destroyOrb(orb);
            } catch ( Exception ex ) {
                ex.printStackTrace();
                _status = 1;
            }
        }

        return _status;
    }

    /**
     * Prints the options and exits with status 1, so "-help" or a bare "-config" never reaches
     * server startup.
     */
    protected static void usage() {
        System.out.println("BMS Settings Server");
        System.out.println(" Options:");
        System.out.println("   -config < file> : use < file> as config file");
        System.out.println("   -case : use case-sensitive setting names");
        System.out.println("   -help : this message");

        System.exit ( 1 );
    }
}
