/*
 * Command-line tool that asks the settings service to reload its settings. It scans the arguments
 * for -help, -config, -case and the ORB options, and builds an ORB from the full argument list. It
 * then creates an SClient with empty instance and context and calls reloadSettings on it. The exit
 * status is 0 on success or after usage, and 1 on any failure.
 */
import com.evtario.SSModule.SClient;
import com.evtario.corba.orb.OrbFactory;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

class ReloadSettings
{
   static protected final String SETTINGSSERVICE    = "SettingsService";

   public static void main(String[] args)
   {
   // Set the default config file
      String  settingsFile = "";
      boolean caseSensitive = false;
      boolean orbInitRef = false;
      
      for (int i = 0; i < args.length; i++)
      {
      // Make sure an argument was specified
         if ((args.length == 0) || (args[i].compareTo("-help") == 0))
            usage();


         if (args[i].compareTo("-config") == 0)
         {
         
            // When -config is the last argument there is no file name to take, so usage is shown
            // and the process ends.
            if (i + 1 < args.length)
               settingsFile = args[++i]; // use this value instead
            else
               usage(); // oops, didn't specify a filename after -config
         } else if (args[i].compareTo("-case") == 0)
         {
            caseSensitive = true;
         } else if ((args[i].compareTo("-ORBInitRef") == 0) ||
                    (args[i].compareTo("-ORBproperty") == 0) ||
                    (args[i].compareTo("-ORBconfig") == 0))
         {
         // skip over the value that belongs to this ORB option
            orbInitRef = true;
            i++;
         }
      }

      OrbFactory of = OrbFactory.getOrbFactory("JacORB");
      ORB orb = of.createOrb(args, null);

      try
      {
       SClient sclient = new SClient("", "", orb);
       sclient.reloadSettings();
      } catch (InvalidName ex)
      {
         // This InvalidName is the ORB package's exception, not the settings service one, and it
         // is reported as a missing server.
         System.err.println("Error:  Unable to find SettingsServer.");
         System.exit(1);
      } catch (Exception ex)
      {
         System.err.println("Error:  Unable to reload settings:");
         ex.printStackTrace();
         System.exit(1);
      }

      System.exit(0);
   }

   protected static void usage()
   {
      System.out.println("reloadsetting");
      System.out.println(" Options:");
      System.out.println("   -config < file> : use < file> as config file");
      System.out.println("   -case : use case-sensitive setting names");
      System.out.println("   -help : display this message");
      System.exit(0);
   }
}
