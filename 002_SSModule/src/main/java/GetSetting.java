/*
 * Command-line tool that prints one setting, or every setting when given -all, from the settings
 * service. It splits its first argument into instance, context and setting name. It then builds an
 * ORB from the full argument list and passes instance and context to an SClient, which it asks for
 * the single value or for all settings. The exit status is 0 on success or after the help text,
 * and 1 when the service can't be reached, the setting is unknown or invalid, or ORB shutdown
 * fails.
 */
import com.evtario.SSModule.InvalidName;
import com.evtario.SSModule.NotFound;
import com.evtario.SSModule.SClient;
import com.evtario.SSModule.Setting;
import com.evtario.corba.orb.OrbFactory;

import org.omg.CORBA.ORB;

class GetSetting
{
   public static void main(String[] args)
   {
      ORB orb = null;
      int     status = 0;
      String  context = "";
      String  instance = "";
      String  fullSetting = "";
      String  name = null;
      boolean allFlag = false;

    // Make sure an argument was specified
      if ((args.length == 0) || (args[0].compareTo("") == 0) || (args[0].compareTo("-help") == 0))
      {
         System.out.println("getsetting");
         System.out.println(" Options:");
         System.out.println("   <context>/<settingname> : display setting from specified context");
         System.out.println("   -all  : display all settings");
         System.out.println("   -help : display this message");
         System.exit(0);
      }

      // Only the first argument is examined here; the rest reach only the ORB.
      if (args[0].compareTo("-all") == 0)
      {
         allFlag = true;
      } else
      {
      // Split args[0], separating instance/application from settings name
         int separator = args[0].lastIndexOf('/');
         fullSetting = args[0];

         if (separator == -1)
         {
            name = args[0];
         } else
         {
            // The last slash ends the context and the first slash ends the instance. So
            // "i1/app/port" gives instance "i1", context "app" and name "port", "a/b/c/port" gives
            // instance "a" and context "b/c", and "app/port" leaves the instance empty.
            context = args[0].substring(0, separator);
            name = args[0].substring(separator + 1);

            int contextsep = context.indexOf('/');

            if (contextsep != -1)
            {
               instance = context.substring(0, contextsep);
               context = context.substring(contextsep + 1);
            }
         }
      }
    // Obtain an ORB
      OrbFactory of = OrbFactory.getOrbFactory("JacORB");
      orb = of.createOrb(args, null);
      SClient client = null;

      try
      {
         client = new SClient(instance, context, orb);

      } catch (Exception ex)
      {
         System.out.println("");
         System.err.println("Unable to connect to Settings Service");
         ex.printStackTrace();
         System.exit(1);
      }

      try
      {
         if (allFlag == true)
         {
            Setting settings[] = client.getAllSettings();

            for (int i = 0; i < settings.length; i++)
               System.out.println(settings[i].name + " = " + settings[i].value);
         } else
         {
            String settingValue = client.getString(name);

            System.out.println(settingValue);
         }
      } catch (NotFound ex)
      {
         System.out.println("");
         System.err.println("Property not found: " + fullSetting);
         // A failed lookup still falls through to ORB shutdown, ending with exit status 1.
         status = 1;
      } catch (InvalidName ex)
      {
         System.out.println("");
         System.err.println("Invalid Property Name: " + fullSetting);
         status = 1;
      }


      if (orb != null)
      {
         try
         {
            of.destroyOrb(orb);
         } catch (Exception ex)
         {
            ex.printStackTrace();
            status = 1;
         }
      }

      System.exit(status);
   }
}
