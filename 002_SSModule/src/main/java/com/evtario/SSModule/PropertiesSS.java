/*
 * Settings store kept in one in-process Properties table and loaded when constructed. The
 * CONFIG_INFO_SOURCE system property picks the source: "file" reads the path named by
 * CONFIG_LOCATION, "resource" finds it through the class loader, and any other value, "memory" by
 * default, loads nothing. Keys are lowercased on load and through key() on write, and lookups
 * lowercase too, so names match regardless of case. Keys take the forms instance/application/name,
 * application/name or a bare name, and getString falls back from the most specific to the least.
 */
package com.evtario.SSModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;

public class PropertiesSS implements SS
{
   private static final String CONFIG_FACADE = "PropertiesSS";
   private Properties props = new Properties();
   
   public PropertiesSS()
   {
      loadConfigInfo();
   }
   
   private void loadConfigInfo()
   {
      // The source is read afresh on every load, so a changed property takes effect at the next
      // reloadSettings.
      String configInfoSource = System.getProperty("CONFIG_INFO_SOURCE", "memory");
      Properties newProps = new Properties();    

      if (configInfoSource.equalsIgnoreCase("file")) {
         // With no CONFIG_LOCATION the path is empty, so the open fails, the error is printed and
         // nothing is added.
         String configLocation = System.getProperty("CONFIG_LOCATION", "");
         File configurationFile = new File(configLocation);
         try (FileInputStream fis = new FileInputStream(configurationFile))
         {
            newProps.load(fis);
         } 
         catch (IOException ioe)
         {
            ioe.printStackTrace();
         }
      } 
      
      else if (configInfoSource.equalsIgnoreCase("resource")) {
         String configLocation = System.getProperty("CONFIG_LOCATION");
         ClassLoader loader = getClass().getClassLoader();    
         try (InputStream is = loader.getResourceAsStream(configLocation)) {
           // A missing resource comes back as null rather than as an exception, so it is turned
           // into FileNotFoundException to share the read-error path.
           if (is == null)
              throw new FileNotFoundException(configLocation);
           newProps.load(is);
         }
         catch (java.io.IOException e) {
           e.printStackTrace();
         }
      
         displayProperties(props, CONFIG_FACADE, "loadConfigInfo");   
      }
      
      // Keys that differ only in case collapse into one lowercase key, and which value survives
      // depends on enumeration order.
      Enumeration keys = newProps.propertyNames();
      while (keys.hasMoreElements()) 
      {
         String key = (String)keys.nextElement();
         String value = (String)newProps.get(key);
         props.put(key.toLowerCase(), value);
      }
    
      displayProperties(props, CONFIG_FACADE, "loadConfigInfo");   
   }
   
   public void displayProperties(Properties properties, String className, String methodName)
   {
      ArrayList al = new ArrayList(properties.keySet());
      Collections.sort(al);
      
      for (int i = 0; i < al.size(); i++) {
         String key = (String)al.get(i);
         String value = (String)properties.get(key);
      }
   }
   
   /**
    * Example with instance "i1", application "App" and name "Port": it tries "i1/app/port", then
    * "app/port", then "port", and if all miss it throws NotFound naming "i1/App/Port". With an
    * empty instance the first step is skipped. With an empty application the instance is ignored
    * and only "port" is tried.
    */
   public String getString(String instance, String application, String settingName) 
         throws NotFound, InvalidName
   {
      String value = null;
      String propertyName = null;
      
      // Both parts are needed for the fully qualified key, which is looked up lowercased while
      // propertyName keeps the caller's case for the error.
      if (!instance.equals("") && !application.equals(""))
      {
         propertyName = instance + "/" + application + "/" + settingName;
         value = (String)props.get(instance.toLowerCase()
              + '/' + application.toLowerCase() + '/' + 
               settingName.toLowerCase());
      }
      // This step runs whenever application is non-empty and nothing has been found yet.
      if ((value == null && !application.equals("")) || 
            (instance.equals("") && !application.equals("")))
      {
         // propertyName keeps the most specific key tried, so NotFound names that key, not the
         // final fallback.
         if(propertyName == null) 
         {
            propertyName = application + '/' + settingName;
         }
         value = (String)props.get
           (application.toLowerCase() + '/' + settingName.toLowerCase());
      }
      
      if (value == null)
      {
         if(propertyName == null) 
         {
            propertyName = settingName;
         }
         value = (String)props.get(settingName.toLowerCase());
      }
      
      if (value == null)
      {
         throw new NotFound(propertyName, "Setting not found");
      }
      
      return value;
   }
   
   /**
    * Builds the key that getString looks up: lowercased, with the empty parts left out as
    * Settings_impl.setString leaves them out.
    */
   private String key(String instance, String application, String settingName)
   {
      // key("I", "App", "Port") gives "i/app/port", key("", "App", "Port") gives "app/port", and
      // key("I", "", "Port") gives "port", since the instance counts only together with an
      // application.
      String context = "";
      if (!application.equals(""))
      {
         context = application + '/';
         if (!instance.equals(""))
            context = instance + '/' + context;
      }
      return (context + settingName).toLowerCase();
   }

   /**
    * Stores under the normalized key, replacing any earlier value, just as resetString does.
    */
   public void setString(String instance, String application, 
         String settingName, String settingValue)
         throws SettingExists, InvalidName
       {
      props.put(key(instance, application, settingName), settingValue);
   }
   
   public void resetString(String instance, String application, 
         String settingName, String settingValue)
         throws InvalidName 
       {
      props.put(key(instance, application, settingName), settingValue);
   }                                                              
   
   /**
    * The value must fit an int; other text, or a number beyond the int range, gives WrongType.
    */
   public int getLong(String instance, String application, String settingName)
      throws NotFound, InvalidName, WrongType
   {
      // The fallback lookup applies here, so a bare-name value can answer a more specific request.
      // "42" gives 42, while "4.2" or "abc" gives WrongType naming only settingName.
      String longString = getString(instance, application, settingName);
      try {
         return Integer.parseInt(longString);
      } catch (NumberFormatException nfe) {
         throw new WrongType(settingName, 
           "Number format eror encountered when retrieving setting");
      }
   }
   
   public void setLong(String instance, String application, 
         String settingName, int settingValue)
       throws SettingExists, InvalidName, WrongType {
      // Stored as decimal text, so getLong parses it back.
      props.put(key(instance, application, settingName), String.valueOf(settingValue));
   }
         
   public void resetLong(String instance, String application, 
         String settingName, int settingValue)
       throws InvalidName, WrongType {
      props.put(key(instance, application, settingName), String.valueOf(settingValue));
   }
   
   public boolean getBoolean(String instance, String application, String settingName)
      throws NotFound, InvalidName
   {
      // Any text other than "true", ignoring case, reads as false.
      return Boolean.valueOf(getString(instance, application, settingName)).booleanValue();
   }
         
   public void setBoolean(String instance, String application, 
         String settingName, boolean settingValue)
       throws SettingExists, InvalidName {
      // Stored as "true" or "false", which getBoolean reads back unchanged.
      props.put(key(instance, application, settingName), String.valueOf(settingValue));
   }

   public void resetBoolean(String instance, String application, 
         String settingName, boolean settingValue)
       throws InvalidName {
      props.put(key(instance, application, settingName), String.valueOf(settingValue));
   }
   
   public Setting [] getAllSettings()
   {
      // The array is sized from props before the keys are copied, and it is filled in sorted key
      // order, for example "a/x" before "b". Names come back lowercased, and an empty table gives
      // an empty array.
      Setting [] settings = new Setting[props.size()];
      ArrayList al = new ArrayList(props.keySet());
      Collections.sort(al);
      
   
      for (int i = 0; i < al.size(); i++) {
         String key = (String)al.get(i);
         String value = (String)props.get(key);
         settings[i] = new Setting(key, value);
      }

      return settings;
   }

   public void reloadSettings()
   {
      // Clearing first drops values set through the setters and keys no longer present in the
      // source; with the "memory" source the table is left empty.
      props.clear();
      loadConfigInfo();
   }
   
   public void deleteSetting(String instance, String application, String settingName)
      throws NotFound, InvalidName
   {
      // Uses the same normalized key as the setters, with no fallback, so only that exact key is
      // removed and NotFound names it in lowercase.
      String key = key(instance, application, settingName);
      if (props.remove(key) == null)
         throw new NotFound(key, "Setting not found");
   }
   
   /**
    * These object-reference methods use no ORB: _release does nothing, and each method below
    * returns a fixed false, 0 or null.
    */
   public void _release() 
	{}

	/**
		* Is the object non-existent.
		*/

	public boolean _non_existent() 
   {
		return false;
	}

	/**
		* Returns a hash code for the reference. 
		*/
	
	public int _hash(int maximum) 
   {
		// Every instance gets 0 whatever the maximum.
		return 0;
	}
	
	/**
		* Is the object of a given type.
		*/
	
	public boolean _is_a(java.lang.String repositoryIdentifier) 
   {
		// Answers false for every repository id.
		return false;
	}
	
	/**
		* Returns the domain managers for the reference. 
		*/

	public org.omg.CORBA.DomainManager[] _get_domain_managers() 
   {
		// Callers get null, not an empty array.
		return null;
	}
	
  /**
		* Returns a duplicate of the reference. 
		*/
	 	
	public org.omg.CORBA.Object _duplicate() 
   {
		return null;
	}

	/**
		* Returns the interface definition for the reference. 
		*/
	
	public org.omg.CORBA.Object _get_interface_def() 
   {
		return null;
	}

	/**
		* Are the references equivalent.
		*/
	 	
	public boolean _is_equivalent(org.omg.CORBA.Object other) 
   {
		// Answers false for any argument, this object included.
		return false;
	}

	/**
		* Returns the policy of the given type for the reference. 
		*/
	
	public org.omg.CORBA.Policy _get_policy(int policy_type) 
   {
		return null;
	}

	/**
		* Returns a request for an operation. 
		*/
	 	
	public org.omg.CORBA.Request _request(java.lang.String operation) 
   {
		return null;
	}

	/**
		* Sets policy overrides for the reference. 
		*/
		
	public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies,
                                                    org.omg.CORBA.SetOverrideType
                                                    set_add) 
   {
		return null;
	}

	/**
		* Returns a request for an operation. 
		*/
	 	
	public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx,
                                                java.lang.String operation,
                                                org.omg.CORBA.NVList arg_list,
                                                org.omg.CORBA.NamedValue result) {
		return null;
	}
	
	/**
		* Returns a request for an operation. 
		*/
	 	
	public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx,
                                                java.lang.String operation,
                                                org.omg.CORBA.NVList arg_list,
                                                org.omg.CORBA.NamedValue result,
                                                org.omg.CORBA.ExceptionList
                                                  exclist,
                                                org.omg.CORBA.ContextList
                                                  ctxlist) 
   {
		return null;                                                  
	  
   }

	/**
		* Returns the interface definition for the reference. 
		*/
	
	public org.omg.CORBA.InterfaceDef _get_interface() 
   {
		return null;
	}

	/**
		* Returns the repository id of the reference. 
		*/
	
	public java.lang.String _repository_id() 
   {
		return null;
	}

	/**
		* Sets policy overrides for the reference. 
		*/
		
	public org.omg.CORBA.Object _set_policy_overrides(org.omg.CORBA.Policy[] policies,
                                                     org.omg.CORBA.SetOverrideType
                                                     set_add) 
   {
		return null;
	}

	/**
		* Returns the client policy of the given type. 
		*/
	
	public org.omg.CORBA.Policy _get_client_policy(int policy_type) 
   {
		return null;
	}

	/**
		* Returns the policy overrides of the given types. 
		*/
	
	public org.omg.CORBA.Policy[] _get_policy_overrides(int[] types) 
   {
		return null;
	}

	/**
		* Is the connection usable with the current policies.
		*/
	
	public boolean _validate_connection(org.omg.CORBA.PolicyListHolder
                                       inconsistent_policies) 
   {
		return false;
	}

	/**
		* Returns the component of the reference. 
		*/
	
	public org.omg.CORBA.Object _get_component() 
   {
		return null;
	}

	/**
		* Returns the ORB of the reference. 
		*/
	
	public org.omg.CORBA.ORB _get_orb() 
   {
		return null;
	}
   public static void main(String [] args)
   {
   }
}
