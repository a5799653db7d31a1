/*
 * Holds a name=value text file in memory and writes it back after each change. Every line,
 * including comments and blanks, sits in m_vector in file order as a StringBuffer. m_hashtable
 * maps each setting name to that same buffer, so editing a value through the map changes the line
 * that writeFile writes out. Names are lowercased for the map unless case-sensitive mode is on,
 * and every method that reads or changes the tables is synchronized on the instance.
 */
package com.evtario.SSModule;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

class FileSettings implements Settings
{
  private String  configFile      = "";
  private boolean m_caseSensitive = false;

  /**
   * Keys are setting names, lowercased unless m_caseSensitive is set; values are the line buffers
   * shared with m_vector.
   */
  private Hashtable m_hashtable = new Hashtable(1000);

  private Vector m_vector = new Vector();

  public FileSettings(String settingsFile, boolean caseSensitive)
  {
    // An empty file name leaves configFile empty; the read then fails and is ignored, leaving no
    // settings.
    if (settingsFile.compareTo("") != 0)
      configFile = settingsFile;

    m_caseSensitive = caseSensitive;

    readFile();
  }
  
  public synchronized Map getSettings()
  {
    Hashtable retval = new Hashtable();
    
    Set entries = m_hashtable.keySet();
    Iterator iter = entries.iterator();
    while (iter.hasNext())
    {
      String entry = (String)iter.next();
     
      retval.put(entry, get(entry));
    }
    
    return retval;
  }
  public boolean putSettings(Map settingsMap)
  {
    return true;
  }
  /**
   * In case-insensitive mode, the line "Port = 80 " stored under "port" is found by get("PORT")
   * and yields "80".
   */
  public synchronized String get(String name)
  {
    StringBuffer line = null;
    String retval = null;
    
    if (m_caseSensitive)
      line = (StringBuffer) m_hashtable.get(name);
    else
      line = (StringBuffer) m_hashtable.get(name.toLowerCase());

    // Values are stored with the name and value separated by an "="
    if (line != null)
    {
      retval = getValue(line.toString());
    }
    
    return retval;
  }  
  
  public synchronized boolean put(String name, String value)
  {
    StringBuffer line = null;
    
    if (m_caseSensitive)
      line = (StringBuffer) m_hashtable.get(name);
    else
      line = (StringBuffer) m_hashtable.get(name.toLowerCase());

    // For "port=80", put("port", "81") replaces from index 5 to the end, giving "port=81". Text
    // before the "=" is kept, so "port = 80" becomes "port =81".
    if (line != null)
    {
      // replace from the "=" to the end of the string with the new value
      line.replace(line.toString().indexOf('=') + 1, line.toString().length(), value);
    } else
    {
      // A new setting goes at the end of the file with its name spelled as given, even when the
      // map key is lowercased.
      line = new StringBuffer(name + "=" + value);
      m_vector.add(line);
      
      // Add it to the hashtable
      if (m_caseSensitive)
        m_hashtable.put(name, line);
      else
        m_hashtable.put(name.toLowerCase(), line);
    }

    // The in-memory change stays even when the write fails and false is returned.
    return writeFile();
  }

  public synchronized boolean remove(String name)
  {
    boolean retval = true;
    String  newname = null;
    StringBuffer       line = null;

    if (m_caseSensitive)
      newname = name;
    else
      newname = name.toLowerCase();

   if ((line = (StringBuffer) m_hashtable.get(newname)) != null)
   {
    // Remove from hashtable and from the list of file lines
      m_hashtable.remove(newname);

      // StringBuffer keeps Object's identity equals, so this drops exactly the mapped line and not
      // another line with the same text.
      m_vector.remove(line);
      retval = writeFile();
   }

    return retval;
  }

  public synchronized void reload()
  {
    // Fresh tables are needed because readFile appends to m_vector and would otherwise duplicate
    // every line.
    m_hashtable = new Hashtable(1000);
    m_vector = new Vector();
    readFile();
  }

  public String getFilename()
  {
    return configFile;
  }

  private String getName(String line)
  {
    String retval = null;

    // Only the first "=" splits, so "url=a=b" gives name "url" and value "a=b"; a line with no "="
    // gives null.
    int separator = line.indexOf('=');

    if (separator != -1)
      retval = line.substring(0, separator).trim();

    return retval;
  }

  private String getValue(String line)
  {
    String retval = null;

    int separator = line.indexOf('=');

    if (separator != -1)
      retval = line.substring(separator + 1).trim();

    return retval;
  }

  private synchronized Map readFile()
  {
    String line = null;

    try (BufferedReader configReader = new BufferedReader(new FileReader(configFile)))
    {
      while ((line = configReader.readLine()) != null)
      {
        StringBuffer sb = new StringBuffer(line);
        m_vector.add(sb);

        String name = getName(line);
        String value = getValue(line);


        // Lines with no name, a name starting with "#", or no "=" stay only in m_vector. When a
        // name repeats, the later line wins in the map, yet both lines are still written back.
        if ((name != null) && (name.length() > 0) && (name.charAt(0) != '#') && (value != null))   // skip comments
        {
          if (!m_caseSensitive)
            name = name.toLowerCase();

          StringBuffer existingValue;

          if ((existingValue = (StringBuffer) m_hashtable.get(name)) != null)
            System.err.println("Duplicate value for " + name + ". Replacing " + existingValue
                               + " with " + line);

          m_hashtable.put(name, sb);
        } 
      }
    } catch (FileNotFoundException ex) // File not found, ignore
    {} catch (IOException ex)
    {
      System.err.println("Caught IOException in readFile");
      ex.printStackTrace(System.err);
    }

    return m_hashtable;
  }

  private synchronized boolean writeFile()
  {
    boolean written = true;
    try
    {
      FileWriter configWriter = new FileWriter(configFile);
      StringBuffer line = null;

      // Each line is followed by the line.separator property, or "\n" when that is unset. A failed
      // line write makes the result false, but the loop goes on.
      for (int i = 0; i < m_vector.size(); i++)
      {
        try
        {
          line = (StringBuffer) m_vector.elementAt(i);
          configWriter.write(line.toString() +
                             System.getProperty("line.separator", "\n"));
        } catch (ClassCastException cce)
        {
          System.err.println("Caught ClassCastException in writeFile");
          cce.printStackTrace(System.err);
        } catch (IOException ex)
        {
          System.err.println("Caught IOException in writeFile inner loop");
          ex.printStackTrace(System.err);
          written = false;
        }
      }

      configWriter.flush();
      configWriter.close();
    } catch (IOException ex)
    {
      System.err.println("Caught IOException in writeFile");
      ex.printStackTrace(System.err);
      written = false;
    }
    return written;
  }
}
