/*
 * Builds the command records from two XML resources and stores them in the shared RecordList. The
 * constructor runs three steps in a fixed order: createDefine parses the define file into Records,
 * createInstance creates each record's request struct by reflection from a package prefix plus the
 * record name, and createRelations reads the relations file to set response structs and listener
 * lists. The order matters because the relation step looks records up by name and needs their
 * request structs. Rule objects are cached by class name, so records naming the same rule share
 * one instance. A missing XML resource throws NullPointerException; other parse failures are
 * logged and end parsing early, keeping records already added.
 */
package com.google.android.epst.internal;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import com.google.android.epst.R;
import com.google.android.epst.Utility;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is used to init the command structures used for epst from the xml definitions.
 * The initialized records are kept in the static record list.
 * 
 */
public class StructInitializer {
    private static final String LOG_TAG = "StructInitializer";
    private static final boolean DBG = false;

    /**
     * Prefixes joined with record.name to form the struct class name, e.g. an nvitem named Foo
     * loads com.google.android.epst.nvitem.Foo.
     */
    private static final String NV_PACKAGE_PATH = "com.google.android.epst.nvitem.";
    private static final String DM_PACKAGE_PATH = "com.google.android.epst.dmcmd.";

    private static final String ATTR_ID = "id";
    private static final String ATTR_NAME = "name";
    private static final String ATTR_INDEX = "index";
    private static final String ATTR_INDEX_LENGTH = "indexlen";
    private static final String ATTR_RULE = "rule";
    private static final String ATTR_CUSTOM_ATTR = "custom_attr";
    /**
     * Resource names matched against the field names of R.xml by findXmlFile.
     */
    private static final String NVDEFINE_FILENAME = "initializ";
    private static final String RELATIONS_FILENAME = "relations";
    private static final String PARSE_NV_ITEM_START = "nvitem";
    private static final String PARSE_DM_CMD_START = "dmcmd";
    private static final String PARSE_ITEM_RELATION_START = "nvrelation";
    private static final String PARSE_DATA_RELATION_START = "datarelation";

    private static final String RELATION_REQUEST = "request";
    private static final String RELATION_RESPONSE = "response";
    private static final String DATA_RELATION_ATTR_NAME = "name";
    private static final String DATA_RELATION_ATTR_RELATION = "relation";

    /**
     * Static handle on the shared list; records are never cleared here, so each new
     * StructInitializer appends to what earlier ones added.
     */
    private static RecordList mRecordList = RecordList.getSingleton();
    /**
     * Per-instance cache from rule class name to its single IRule instance.
     */
    private HashMap<String, IRule> mRuleClassMap = new HashMap<String, IRule>();

    /**
     * dmCmdId given to every nvitem record, whose XML id goes to nvitemId instead.
     */
    private static final int DM_NVI_ID = 38;

    /**
     * The exception thrown by createDefine or createRelations for a missing resource propagates
     * out of the constructor.
     */
    public StructInitializer() {
        createDefine();
        createInstance();
        createRelations();
    }

    /**
     * return's R.xml.$filename if the file is in the same context.
     */
    private XmlResourceParser findXmlFile(String filename) {
        // Scans the public static fields of R.xml by reflection and opens the resource whose field
        // name equals filename; returns null when Utility.getEpstActivity returns null, no field
        // matches, or reflection fails, the failure being logged.
        try {
            Activity activity = Utility.getEpstActivity();
            if (activity != null) {
                Class<R.xml> xmlClass = R.xml.class;
                Field[] fields = xmlClass.getFields();
                for (int i = 0; i < fields.length; i++) {
                    Field fld = fields[i];
                    int id = fld.getInt(null);
                    String name = fld.getName();
                    if (name.equals(filename)) {
                        return activity.getResources().getXml(id);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }

        return null;
    }

    private void createDefine() {
        XmlResourceParser parser = findXmlFile(NVDEFINE_FILENAME);
        if (parser == null) {
            throw new NullPointerException("can't find xml file : " + NVDEFINE_FILENAME + ".xml");
        }

        parseItemXml(parser);

        // parseItemXml catches exceptions raised while walking the document, so they do not skip
        // this close.
        parser.close();
    }

    /**
     * Walks the pull parser event by event; only start tags named nvitem or dmcmd create a Record,
     * each filled from its attributes and added to the list at once, so other tags and nesting are
     * ignored.
     */
    private void parseItemXml(XmlResourceParser parser) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        try {
            int eventType = parser.getEventType();
            Record record = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String curTagName = parser.getName();
                        if (curTagName.equals(PARSE_NV_ITEM_START)
                                || curTagName.equals(PARSE_DM_CMD_START)) {
                            record = new Record();
                            if (curTagName.equals(PARSE_NV_ITEM_START)) {
                                // an other identifier for item or dm cmd
                                record.type = DataObject.TYPE_NVITEM;
                            } else if (curTagName.equals(PARSE_DM_CMD_START)) {
                                record.type = DataObject.TYPE_DMCMD;
                            }

                            int size = attrs.getAttributeCount();
                            for (int i = 0; i < size; i++) {
                                String attrName = attrs.getAttributeName(i);
                                if (attrName.equals(ATTR_ID)) {
                                    // For an nvitem the XML id is the item id and the command id
                                    // is fixed; for a dmcmd the XML id is the command id and
                                    // nvitemId is 0, which getByIdandIndex then compares.
                                    if (record.type == DataObject.TYPE_NVITEM) {
                                        // nvi cmd id
                                        record.dmCmdId = DM_NVI_ID;
                                        // -1 is the fallback when the attribute is not a usable
                                        // integer.
                                        record.nvitemId = attrs.getAttributeIntValue(i, -1);
                                    } else {
                                        // dm cmd id
                                        record.dmCmdId = attrs.getAttributeIntValue(i, -1);
                                        record.nvitemId = 0;
                                    }
                                } else if (attrName.equals(ATTR_NAME)) {
                                    record.name = attrs.getAttributeValue(i);
                                } else if (attrName.equals(ATTR_RULE)) {
                                    // The rule attribute must be a fully qualified class name,
                                    // since no package prefix is added; if it cannot be created,
                                    // record.rule stays null.
                                    String ruleClassName = attrs.getAttributeValue(i);
                                    IRule ruleInstance = createRule(ruleClassName);
                                    if (ruleInstance != null) {
                                        record.rule = ruleInstance;
                                    }
                                } else if (attrName.equals(ATTR_CUSTOM_ATTR)) {
                                    record.customAttr = attrs.getAttributeValue(i);
                                } else if (attrName.equals(ATTR_INDEX)) {
                                    int index = attrs.getAttributeIntValue(i, -1);
                                    // An unusable index (fallback -1) is stored as 0, the same as
                                    // having no index attribute.
                                    if (index == -1) {
                                        record.index = 0;
                                    } else {
                                        record.index = index;
                                    }
                                } else if (attrName.equals(ATTR_INDEX_LENGTH)) {
                                    record.indexlen = attrs.getAttributeIntValue(i, -1);
                                }
                            }

                            // A record with an index must give its index length.
                            if (record.index != 0 && record.index != -1
                                    && (record.indexlen == 0 || record.indexlen == -1)) {
                                throw new RuntimeException(
                                        "define index value, you also must define the index length(byte)");
                            }

                            if (!mRecordList.add(record)) {
                                throw new RuntimeException("duplicate item added");
                            }
                        }
                        break;
                }

                eventType = parser.next();
            }

        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Returns the cached instance for a known class name; otherwise loads the class and creates it
     * with its no-argument constructor, caching only on success, so a failed name is retried on
     * its next use and null is returned.
     */
    private IRule createRule(String ruleClassName) {
        IRule inst = null;
        if (!mRuleClassMap.containsKey(ruleClassName)) {
            try {
                Class<?> clazz = Class.forName(ruleClassName);
                inst = (IRule) clazz.newInstance();
                if (inst != null) {
                    mRuleClassMap.put(ruleClassName, inst);
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, e.getMessage());
            }
        } else {
            inst = mRuleClassMap.get(ruleClassName);
        }
        return inst;
    }

    /**
     * For each record, loads the package prefix plus name, stores the instance as record.request
     * and gives it the nvitemId for NV items or the dmCmdId for DM commands as its command id.
     */
    private void createInstance() {
        int itemLength = mRecordList.length();
        String fullpath;
        Record record = null;
        StructBase tmpInstance = null;
        for (int i = 0; i < itemLength; i++) {
            record = mRecordList.get(i);
            if (record.type == DataObject.TYPE_NVITEM) {
                fullpath = NV_PACKAGE_PATH + record.name;
            } else {
                fullpath = DM_PACKAGE_PATH + record.name;
            }
            try {
                Class<?> clazz = Class.forName(fullpath);
                tmpInstance = (StructBase) clazz.newInstance();

                if (tmpInstance == null) {
                    throw new NullPointerException("can't create struct " + record.name);
                }

                record.request = tmpInstance;
                if (record.type == DataObject.TYPE_NVITEM) {
                    record.request.setCmdId(record.nvitemId);
                } else {
                    record.request.setCmdId(record.dmCmdId);
                }

                // script relative name
                record.request.mName = record.name;
            } catch (Exception e) {
                // A failure is logged and leaves record.request null; the loop goes on with the
                // next record.
                Log.e(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * after instance created and definded in the define xml, the function loop up the relations
     * between request and response. If a dm command has no relations with response command, the
     * dm's structure shall be request and response.
     * 
     * relation message defined in xml file relation.xml, defination as follow:
     * 
     * <?xml version="1.0" encoding="utf-8"?> <relation> <nvrelation request="Request Structure"
     * response="Response Structure"> <datarelation name="struct" relation="struct1, struct2, struct3"
     * ></datarelation> </relation>
     * 
     */
    private void createRelations() {
        XmlResourceParser parser = findXmlFile(RELATIONS_FILENAME);
        if (parser == null) {
            throw new NullPointerException("can't find xml file : " + RELATIONS_FILENAME + ".xml");
        }

        parseRelationXml(parser);
        parser.close();
    }

    /**
     * Collects nvrelation pairs and datarelation lists into two maps over the whole document, then
     * applies them in one pass; an exception from parsing or from applying is logged and stops the
     * rest.
     */
    private void parseRelationXml(XmlResourceParser parser) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        String attrName = null;
        try {
            int eventType = parser.getEventType();

            HashMap<String, String> nvRelationMap = new HashMap<String, String>();
            HashMap<String, String> dataRelationMap = new HashMap<String, String>();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals(PARSE_ITEM_RELATION_START)) {
                            // nv relation start
                            String request = null, response = null;
                            int size = attrs.getAttributeCount();
                            for (int i = 0; i < size; i++) {
                                attrName = attrs.getAttributeName(i);
                                if (attrName.equals(RELATION_REQUEST)) {
                                    request = attrs.getAttributeValue(i);
                                } else if (attrName.equals(RELATION_RESPONSE)) {
                                    response = attrs.getAttributeValue(i);
                                }
                            }

                            if (request == null || response == null) {
                                throw new NullPointerException(
                                        "must define request and response structure in the relation.xml");
                            }

                            // Keyed by request name, so a request listed twice keeps only its last
                            // response; HashMap iteration leaves the apply order unspecified.
                            nvRelationMap.put(request, response);

                        } else if (parser.getName().equals(PARSE_DATA_RELATION_START)) {
                            // data relation start
                            String name = null, structlist = null;
                            int size = attrs.getAttributeCount();
                            for (int i = 0; i < size; i++) {
                                attrName = attrs.getAttributeName(i);
                                if (attrName.equals(DATA_RELATION_ATTR_NAME)) {
                                    name = attrs.getAttributeValue(i);
                                } else if (attrName.equals(DATA_RELATION_ATTR_RELATION)) {
                                    structlist = attrs.getAttributeValue(i);
                                }
                            }

                            // A named datarelation whose relation list is empty or a single space
                            // is rejected.
                            if (name != null && (structlist.equals(null) || structlist.equals("")
                                    || structlist.equals(" "))) {
                                throw new NullPointerException(
                                        "must define name and structure in the relation.xml");
                            }

                            dataRelationMap.put(name, structlist);
                        }
                        break;
                }

                eventType = parser.next();
            }

            establishRequestResponseRelation(nvRelationMap, dataRelationMap);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Applies relations in three stages: every record first gets its own request as response, then
     * nvrelation entries override that, then each datarelation record collects listener structs.
     */
    private void establishRequestResponseRelation(HashMap<String, String> nvRelationMap,
            HashMap<String, String> dataRelationMap) {
        int recordLength = mRecordList.length();
        Record record = null;
        for (int i = 0; i < recordLength; i++) {
            record = mRecordList.get(i);
            // if response is null, make request be response
            if (record.response == null) {
                // Request and response are then the same object, which the nvrelation stage below
                // can replace.
                record.response = record.request;
            }
        }

        // nv relations definded in relation xml file
        Iterator<Map.Entry<String, String>> itr = nvRelationMap.entrySet().iterator();
        Map.Entry<String, String> relationEnt = null;
        String request, response;
        while (itr.hasNext()) {
            relationEnt = itr.next();
            request = relationEnt.getKey();
            response = relationEnt.getValue();

            // Names are resolved with getByName, so the first record with that name is used.
            Record requestRecord = mRecordList.getByName(request);
            Record responseRecord = mRecordList.getByName(response);
            // An unknown name throws; the caller logs it, leaving later relations unapplied.
            if (requestRecord == null || responseRecord == null) {
                throw new NullPointerException("structures " + request
                        + " defines in relation.xml not initialize");
            }

            // The response record's request struct becomes the requesting record's response, so
            // both records hold the same struct object.
            requestRecord.response = responseRecord.request;
        }

        // data relations
        itr = dataRelationMap.entrySet().iterator();
        String name, structlist;
        int pos;
        while (itr.hasNext()) {
            relationEnt = itr.next();
            name = relationEnt.getKey();
            structlist = relationEnt.getValue();

            record = mRecordList.getByName(name);
            // The named record's request struct must implement DataChangeListener, as must each
            // listed struct.
            if (record == null || !(record.request instanceof DataChangeListener)) {
                throw new RuntimeException("struct " + name
                        + " is not found or struct not implements DataChangeListener");
            }
            // Splits the comma-separated list: e.g. "a, b, c" adds a, then b, leaving " c" for the
            // step after the loop.
            while ((pos = structlist.indexOf(',')) != -1) {
                String registerName = structlist.substring(0, pos).trim();
                Record listener = mRecordList.getByName(registerName);
                if (listener == null || !(listener.request instanceof DataChangeListener)) {
                    throw new NullPointerException(
                            "struct " + registerName + " didn't find in relations.xml"
                                    + " or struct didn't implement DataChangeListener");
                }

                // Listeners are added in list order; a name listed twice is added twice.
                record.relation.add((DataChangeListener) listener.request);
                structlist = structlist.substring(pos + 1);
            }

            // Handles the last name; a trailing comma, as in "a,", leaves an empty remainder that
            // is skipped.
            if (structlist != null && structlist.length() > 0) {
                String registerName = structlist.trim();
                if (registerName == null) {
                    throw new NullPointerException(
                            "struct " + structlist + " didn't find in relations.xml"
                                    + " or struct didn't implement DataChangeListener");
                }

                Record listener = mRecordList.getByName(registerName);
                if (listener == null || !(listener.request instanceof DataChangeListener)) {
                    throw new NullPointerException(
                            "struct " + registerName + " didn't find in relations.xml"
                                    + " or struct didn't implement DataChangeListener");
                }

                record.relation.add((DataChangeListener) listener.request);
            }
        }
    }
}
