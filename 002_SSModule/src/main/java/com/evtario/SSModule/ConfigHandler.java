/*
 * SAX handler that, for each element named application in any letter case, turns every attribute
 * named file into a FileSettings and appends it to the caller's list. The list therefore fills as
 * parsing goes on, and each FileSettings reads its file as soon as it is built, using the case
 * mode given here.
 */
package com.evtario.SSModule;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ConfigHandler extends DefaultHandler
{
  public ConfigHandler(ArrayList settingsMaps, boolean caseSensitive)
  {
    m_settingsMaps = settingsMaps;
    m_caseSensitive = caseSensitive;
  }
  private ArrayList m_settingsMaps = null;  
  private boolean m_caseSensitive = false;

  @Override
  public void startElement (String namespaceURI, String sName, String qName,
    Attributes attrs) throws SAXException
  {
    // An empty local name means the parser isn't namespace-aware, so the qualified name is used;
    // attribute names get the same fallback.
    String eName = sName; // element name
    if (eName.equals(""))
    {
      eName = qName; // not namespace-aware
    }
    if (eName.compareToIgnoreCase("application") == 0)
    {
      if (attrs != null)
      {
        for (int i = 0; i < attrs.getLength(); i++)
        {
          String aName = attrs.getLocalName(i); // Attr name
          if (aName.equals("")) aName = attrs.getQName(i);
          if (aName.compareToIgnoreCase("file") == 0)
          {
            System.out.println("Found file " + attrs.getValue(i));
            com.evtario.SSModule.FileSettings settings = new com.evtario.SSModule.FileSettings(attrs.getValue(i), m_caseSensitive);
            m_settingsMaps.add(settings);
          }
        }
      }
    }
  }  // end startElement
} // end class
