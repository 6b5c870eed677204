/*
 * Holds a fixed set of scripts in an XML scripting dialect, grouped into named catalogs and looked
 * up by file-style names such as USERS.RSD or CHANGEADMINSTATUS.RSB. The static initializer builds
 * a single catalog under the key GOOGLEDIRECTORY and fills its shared table with 36 script texts
 * before any static method can run. Callers get an instance from getCatalog or getGoogleDirectory,
 * which point the instance at the stored table for that name. They then read it through getScript,
 * hasScript and getScriptNames. Catalog and script lookups upper-case the name first, so matching
 * ignores case, and no public member adds or changes scripts.
 */
package ZensaLio;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Each instance is a read-only view over one table that maps script names to script text. The
 * constructor is private, so the static factories below are the only way to get an instance. Two
 * instances made for the same catalog name share the very same table object rather than copies,
 * because getCatalog assigns the stored reference directly.
 */
public class SchemaCatalog {

    /**
     * Maps an upper-cased catalog name to that catalog's table, which maps upper-cased script
     * names to script text. It is static, so it is filled once when the class initializes and is
     * shared by every instance. Hashtable rejects null keys and values with NullPointerException,
     * so every name and every script text put into these tables must be non-null.
     */
    private static Hashtable<String, Hashtable<String, String>> catalogs 
        = new Hashtable<String, Hashtable<String, String>>();

    static {
        // The table is created empty and registered in the catalog map before any script is added.
        // This order is harmless: the map holds a reference to this same table object, not a
        // snapshot, so every later put below is visible through the GOOGLEDIRECTORY entry.
        Hashtable<String, String> googledirectoryScripts 
            = new Hashtable<String, String>();
        // Upper-casing the literal here matches the upper-casing done by hasCatalog and
        // getCatalog. The stored key becomes GOOGLEDIRECTORY, so a request for googleDirectory,
        // GOOGLEDIRECTORY or any other mix of case finds the same entry.
        catalogs.put("GoogleDirectory".toUpperCase(), googledirectoryScripts);
        // Holds the scripts written as one concatenated literal.
        String scriptContent = null;
        // Scripts below are assembled in one of two ways: a single concatenated literal assigned
        // to scriptContent, or a StringBuilder fed one append per XML line. Either way the result
        // is one String with no line breaks, because no fragment holds a newline. The tabs and
        // padding spaces inside the fragments remain part of the stored text.
        StringBuilder scriptBuilder = null;

        // AppSpecificPasswords.rsd
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"AppSpecificPasswords\" " 
                + "desc=\"Lists all Application Specific Passwords (passwords that are used with applications that do not accept verification codes) issued by a user.\" >"
                + "		<attr   name=\"Id\"                      xs:type=\"string\"                                                          key=\"true\"    other:internalname=\"codeId\"              desc=\"The unique identifier of the ASP.\"/>"
                + "		<attr   name=\"UserId\"                  xs:type=\"string\"                  references=\"Users.Id\"                                 other:internalname=\"userKey\"             desc=\"The unique identifier of the user who issued the ASP.\"/>"
                + "		<attr   name=\"Name\"                    xs:type=\"string\"                                                                                                                 desc=\"Name of the ASP.\"/>"
                + "		<attr   name=\"CreationDate\"            xs:type=\"datetime\"                                                                      other:internalname=\"creationTime\"        desc=\"The date when the ASP was created.\"/>"
                + "		<attr   name=\"LastTimeUsed\"            xs:type=\"datetime\"                                                                                                               desc=\"The time when the ASP was last used.\"/>"
                + "		<attr   name=\"Etag\"                    xs:type=\"string\"                                                                                                                 desc=\"Etag of the resource.\"/>"
                + "	</rsb:info>"
                + "	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/items\" />"
                + "	<rsb:set attr=\"HasParentsUserId\"            value=\"true\" />"
                + "	<rsb:script method=\"GET\">"
                + "		<rsb:call  op=\"googledirectoryadoSelect\">"
                + "			<rsb:push/>"
                + "		</rsb:call>"
                + "	</rsb:script>"
                + "</rsb:script>";
        // Keys are the upper-cased file name including its extension, so a caller must ask for
        // AppSpecificPasswords.rsd in any case, not the bare table name. This script has a GET
        // block only. It sets HasParentsUserId to true, and its UserId column references Users.Id,
        // which ties each listed row to a user. Id is the only key column and is paired with the
        // internal name codeId.
        googledirectoryScripts.put("APPSPECIFICPASSWORDS.RSD", scriptContent);

        // ChromeOsDevices.rsd
        scriptBuilder = new StringBuilder();
        // Every script in the catalog starts with this same root element and namespace
        // declaration, and the last fragment of each script closes it. Between them sits an
        // rsb:info block of columns and inputs, then any rsb:set settings, then either method
        // blocks or a direct call or push.
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // The title matches the table part of the key used when the script is stored. The run of
        // spaces after the closing angle bracket is text content, not part of an attribute, so it
        // does not change the element's attributes.
        scriptBuilder.append("	<rsb:info title=\"ChromeOsDevices\"           desc=\"Retrieve all Chrome devices for an account.\" >                              ");
        // Id is the only column here marked key="true". Its other:internalname pairs the public
        // column name Id with deviceId, the same pairing MobileDevices uses for its Id column.
        scriptBuilder.append("		<attr   name=\"Id\"                           xs:type=\"string\"      key=\"true\"       other:internalname=\"deviceId\"   readonly=\"true\"        desc=\"The unique ID of the Chrome device.\"/>");
        scriptBuilder.append("		<attr   name=\"SerialNumber\"                 xs:type=\"string\"      readonly=\"true\"                                                         desc=\"The Chrome device serial number entered when the device was enabled. This value is the same as the Admin console's Serial Number in the Chrome OS Devices tab.\"/>");
        scriptBuilder.append("		<attr   name=\"Model\"                        xs:type=\"string\"      readonly=\"true\"                                                         desc=\"The device's model information. If the device does not have this information, this property is not included in the response.\"/>");
        scriptBuilder.append("		<attr   name=\"MEID\"                         xs:type=\"string\"      readonly=\"true\"                                                         desc=\"The Mobile Equipment Identifier (MEID) for the 3G mobile card in a mobile device. A MEID is typically used when adding a device to a wireless carrier's post-pay service plan. If the device does not have this information, this property is not included in the response.\"/>");
        scriptBuilder.append("		<attr   name=\"LastSync\"                     xs:type=\"datetime\"    readonly=\"true\"                                                         desc=\"The date and time the device was last enrolled.\"/>");
        // AnnotatedUser is the first of five columns in this table marked readonly="false":
        // AnnotatedUser, AnnotatedLocation, AnnotatedAssetId, Notes and OrgUnitPath. Every other
        // attr in ChromeOsDevices is marked readonly="true".
        scriptBuilder.append("		<attr   name=\"AnnotatedUser\"                xs:type=\"string\"      readonly=\"false\"                                                        desc=\"The user of the device as noted by the administrator. Maximum length is 100 characters. Empty values are allowed.\"/>");
        // This attr element is split across two string pieces joined with +. The split falls
        // inside the padding before desc, so the stored text differs from a single literal only in
        // how much whitespace separates the attributes.
        scriptBuilder.append("		<attr   name=\"AnnotatedLocation\"            xs:type=\"string\"      readonly=\"false\"                          "
                + "                              desc=\"The address or location of the device as noted by the administrator. Maximum length is 200 characters. Empty values are allowed.\"/>");
        scriptBuilder.append("		<attr   name=\"AnnotatedAssetId\"             xs:type=\"string\"      readonly=\"false\"                                                        desc=\"The asset identifier as noted by an administrator or specified during enrollment.\"/>");
        scriptBuilder.append("		<attr   name=\"Notes\"                        xs:type=\"string\"      readonly=\"false\"                                                        desc=\"Notes about this device added by the administrator. This property can be searched with the list method's query parameter. Maximum length is 500 characters. Empty values are allowed.\"/>");
        // OrgUnitPath is one of the writable columns, and its element is followed by a trailing
        // space inside the same fragment. That space lies between elements, so it adds whitespace
        // only and leaves the element itself untouched.
        scriptBuilder.append("		<attr   name=\"OrgUnitPath\"                  xs:type=\"string\"      readonly=\"false\"                                                        desc=\"The full parent path with the organizational unit's name associated with the device. Path names are case insensitive. If the parent organizational unit is the top-level organization, it is represented as a forward slash, /. This property can be updated using the API\"/> ");
        scriptBuilder.append("		<attr   name=\"OrderNumber\"                  xs:type=\"string\"      readonly=\"true\"                                                         desc=\"The device's order number. Only devices directly purchased from Google have an order number.\"/>");
        scriptBuilder.append("		<attr   name=\"MacAddress\"                   xs:type=\"string\"      readonly=\"true\"                                                         desc=\"The device's wireless MAC address. If the device does not have this information, it is not included in the response.\"/>");
        // WillAutoRenew is the only boolean column in this table. Every other attr is typed
        // string, except LastSync, which is typed datetime.
        scriptBuilder.append("		<attr   name=\"WillAutoRenew\"                xs:type=\"boolean\"     readonly=\"true\"                                                         desc=\"Determines if the device will auto renew its support after the support end date. This is a read-only property.\"/>");
        // The split between the two literals falls inside the padding after the name attribute.
        // The attribute names and values are therefore unchanged by the concatenation, and an edit
        // must keep both pieces together.
        scriptBuilder.append("		<attr   name=\"OsVersion\"              " 
                + "      xs:type=\"string\"      readonly=\"true\"                                                         desc=\"The Chrome device's operating system version.\"/>");
        scriptBuilder.append("		<attr   name=\"PlatformVersion\"              xs:type=\"string\"      readonly=\"true\"                                                         desc=\"The Chrome device's platform version.\"/>");
        scriptBuilder.append("		<attr   name=\"FirmwareVersion\"              xs:type=\"string\"      readonly=\"true\"                                                         desc=\"The Chrome device's firmware version.\"/>");
        scriptBuilder.append("		<attr   name=\"BootMode\"                     xs:type=\"string\"      readonly=\"true\"                                                         desc=\"The boot mode for the device.\"/>");
        // LastEnrollmentTime is typed string, while LastSync above is typed datetime. The two
        // columns therefore carry their values with different declared types.
        scriptBuilder.append("		<attr   name=\"LastEnrollmentTime\"           xs:type=\"string\"      readonly=\"true\"                                                         desc=\"The date and time the device was last enrolled.\"/>");
        // The four columns ending in Aggr each carry an other:aggregate path: /tpmVersionInfo,
        // /activeTimeRanges, /recentUsers and /deviceFiles. All four are typed string and
        // read-only, unlike the plain columns, which have no aggregate path.
        scriptBuilder.append("		<attr   name=\"TmpVersionInfoAggr\"           xs:type=\"string\"      readonly=\"true\"    other:aggregate=\"/tpmVersionInfo\"                    desc=\"Trusted Platform Module (TPM).\"/>");
        scriptBuilder.append("		<attr   name=\"ActiveTimeRangesAggr\"         xs:type=\"string\"      readonly=\"true\"    other:aggregate=\"/activeTimeRanges\"                  desc=\"List of active time ranges.\"/>");
        scriptBuilder.append("		<attr   name=\"RecentUsersAggr\"              xs:type=\"string\"      readonly=\"true\"    other:aggregate=\"/recentUsers\"                       desc=\"List of recent device users, in descending order, by last login time.\"/>");
        scriptBuilder.append("		<attr   name=\"DeviceFilesAggr\"              xs:type=\"string\"      readonly=\"true\"    other:aggregate=\"/deviceFiles\"                       desc=\"List of device files to download.\"/>");
        scriptBuilder.append("		<attr   name=\"ETag\"                         xs:type=\"string\"      readonly=\"true\"                                                         desc=\"ETag of the resource.\"/>");
        // CustomerId is declared as an input rather than an attr and is flagged with
        // other:isPathParameter. The split between the two pieces falls in padding before that
        // flag. It goes together with the customerIdRequired setting placed after the info block.
        scriptBuilder.append("		<input   name=\"CustomerId\"                  xs:type=\"string\"    readonly=\"true\"  " 
                + " other:isPathParameter=\"true\"                        desc=\"Id of the customer\"/>");
        scriptBuilder.append("	</rsb:info>");
        // The two rsb:set lines sit at the top level, after rsb:info and ahead of every method
        // block. So repeatElementXPath (/json/chromeosdevices) and customerIdRequired are already
        // set whichever of GET, MERGE, DELETE or POST runs.
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/chromeosdevices\" />");
        scriptBuilder.append("	<rsb:set attr=\"customerIdRequired\"          value=\"true\"/>");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        // The GET block sets action to Get before calling the select operation. The call names its
        // output toout, and the push inside the call emits that named item. Tables that use a bare
        // push skip both the action and the named output.
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Get\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoSelect\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");

        // MERGE is the only write method this table maps to an operation. It sets action to Update
        // and calls the update operation with the same toout output-and-push pattern as GET.
        scriptBuilder.append("	<rsb:script method=\"MERGE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Update\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoUpdate\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script> ");
        scriptBuilder.append("	<rsb:script method=\"DELETE\">");
        // Deletes and inserts are refused explicitly. Each method has a block that throws code 500
        // with a message, rather than leaving the block out as MobileDevices does.
        scriptBuilder.append("		<rsb:throw code=500 desc=\"Deletes are not supported for this table.\"/>");
        scriptBuilder.append("	</rsb:script>");
        scriptBuilder.append("	<rsb:script method=\"POST\">");
        scriptBuilder.append("		<rsb:throw code=500 desc=\"Inserts are not supported for this table.\"/>");
        scriptBuilder.append("	</rsb:script> ");
        // This closing tag ends the root element opened by the first fragment of the script. The
        // leading tab only adds whitespace before it.
        scriptBuilder.append("	</rsb:script>");
        // The script is stored under CHROMEOSDEVICES.RSD. toString returns a new String, so
        // emptying or reusing the builder afterwards cannot alter the text already stored in the
        // table.
        googledirectoryScripts.put("CHROMEOSDEVICES.RSD", scriptBuilder.toString());
        // Empties the builder once its text has been taken. The next script begins with a freshly
        // constructed builder, so no script's text carries over into another's.
        scriptBuilder.setLength(0);

        // DomainAliases.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // DomainAliases maps GET, POST and DELETE to operations and refuses MERGE. Only DELETE
        // sets an action value before its call.
        scriptBuilder.append("	<rsb:info title=\"DomainAliases\"        desc=\"Create, update, and query aliases of a domain.\" >");
        // DomainAliasName is both the key and required, and other:postdataName pairs it with
        // domainAliasName. ParentDomain below is also required and carries both an internal name
        // and a postdata name of parentDomainName, so the two required columns are the ones with
        // postdata names.
        scriptBuilder.append("		<attr   name=\"DomainAliasName\"          xs:type=\"string\"                 readonly=\"false\"       key=\"true\"       required=\"true\"                                                 other:postdataName=\"domainAliasName\"     desc=\"The domain alias name.\"/>");
        scriptBuilder.append("		<attr   name=\"ParentDomain\"             xs:type=\"string\"                 readonly=\"false\"       required=\"true\"                         other:internalname=\"parentDomainName\"    other:postdataName=\"parentDomainName\"    desc=\"The parent domain name that the domain alias is associated with.\"/>");
        // IsVerified is paired with the internal name verified, the same pairing the Domains
        // script uses for its IsVerified column.
        scriptBuilder.append("		<attr   name=\"IsVerified\"               xs:type=\"boolean\"                readonly=\"true\"                                                other:internalname=\"verified\"                                                     desc=\"Indicates the verification state of a domain alias.\"/>");
        // CreationDate is typed timestamp here, while CreationDate in AppSpecificPasswords and
        // Domains is typed datetime. The desc describes this value as milliseconds.
        scriptBuilder.append("		<attr   name=\"CreationDate\"             xs:type=\"timestamp\"              readonly=\"true\"                                                other:internalname=\"creationTime\"                                                 desc=\"Creation date timestamp of the domain alias in milliseconds.\"/>");
        scriptBuilder.append("		<attr   name=\"ETag\"                     xs:type=\"string\"                 readonly=\"true\"                                                                                                                                  desc=\"ETag of the resource\"/>");
        // CustomerId is again an input flagged as a path parameter. It goes together with the
        // customerIdRequired setting a few fragments later, as in ChromeOsDevices.
        scriptBuilder.append("		<input   name=\"CustomerId\"                             xs:type=\"string\"           readonly=\"true\"       other:isPathParameter=\"true\"    desc=\"Id of the customer\"/>");
        scriptBuilder.append("	</rsb:info>");
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/domainAliases\" />");
        scriptBuilder.append("	<rsb:set attr=\"customerIdRequired\"          value=\"true\"/>");
        // GET calls the select operation with a bare push. No action is set and no output name is
        // given, unlike the DELETE block further down.
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoSelect\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>	");
        // POST calls the insert operation with a bare push and no preceding action value. Its
        // block ends with a tab after the closing tag, which adds whitespace only.
        scriptBuilder.append("	<rsb:script method=\"POST\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoInsert\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>	");

        // DELETE sets action to Delete and uses the toout output-and-push pattern. This makes it
        // the only block in DomainAliases that sets an action.
        scriptBuilder.append("	<rsb:script method=\"DELETE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Delete\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoDelete\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>	");

        // Updates are refused with a code-500 throw. Of the four methods, MERGE is the only one
        // without an operation call in this table.
        scriptBuilder.append("	<rsb:script method=\"MERGE\">");
        scriptBuilder.append("		<rsb:throw code=500 desc=\"Updates are not supported for this table.\"/>");
        scriptBuilder.append("	</rsb:script>   ");
        scriptBuilder.append("	</rsb:script>");
        // The script is stored under DOMAINALIASES.RSD. Asking for DomainAliases.rsd in any case
        // finds it, because getScript upper-cases the name first.
        googledirectoryScripts.put("DOMAINALIASES.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // Domains.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // In Domains, every method block that calls an operation first sets an action value: Get,
        // Post or Delete. MERGE has no call and throws instead.
        scriptBuilder.append("	<rsb:info title=\"Domains\"       desc=\"Create, delete, and query the domains for a user.\" >");
        // DomainName is required, the key, and the only column in this table marked
        // readonly="false". Its postdata name is domainName, and every other attr is read-only.
        scriptBuilder.append("		<attr   name=\"DomainName\"               xs:type=\"string\"             required=\"true\"  readonly=\"false\"       key=\"true\"                  other:postdataName=\"domainName\"                                                 desc=\"The domain name.\"/>");
        scriptBuilder.append("		<attr   name=\"IsPrimary\"                xs:type=\"boolean\"            readonly=\"true\"                                                                                                                                     desc=\"Indicates if the domain is a primary domain.\"/>");
        scriptBuilder.append("		<attr   name=\"IsVerified\"               xs:type=\"boolean\"            readonly=\"true\"                                                     other:internalname=\"verified\"                                                   desc=\"Indicates the verification state of a domain.\"/>");
        scriptBuilder.append("		<attr   name=\"CreationDate\"             xs:type=\"datetime\"           readonly=\"true\"                                                     other:internalname=\"creationTime\"                                               desc=\"The creation date of the domain.\"/>");
        // Aliases is read-only and paired with the internal name domainAliases. It is typed
        // string, not as a separate table.
        scriptBuilder.append("		<attr   name=\"Aliases\"                  xs:type=\"string\"             readonly=\"true\"                                                     other:internalname=\"domainAliases\"                                              desc=\"The aliases of the domain.\"/>");
        scriptBuilder.append("		<attr   name=\"ETag\"                     xs:type=\"string\"             readonly=\"true\"                                                                                                                                     desc=\"ETag of the resource.\"/>");
        // CustomerId is an input flagged as a path parameter, matching DomainAliases. Together
        // with customerIdRequired it appears in both domain tables.
        scriptBuilder.append("		<input   name=\"CustomerId\"                             xs:type=\"string\"           readonly=\"true\"                                       other:isPathParameter=\"true\"                                                     desc=\"Id of the customer\"/>");
        scriptBuilder.append("	</rsb:info>");
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/domains\" />");
        scriptBuilder.append("	<rsb:set attr=\"customerIdRequired\"          value=\"true\"/>");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Get\" />");
        // GET sets action to Get but then calls the select operation with a bare push. Unlike the
        // POST and DELETE blocks below, it gives no output name.
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoSelect\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script> 	");

        // POST sets action to Post, calls the insert operation, and pushes the toout item.
        scriptBuilder.append("	<rsb:script method=\"POST\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Post\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoInsert\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>	");

        // DELETE sets action to Delete, calls the delete operation, and pushes the toout item. The
        // same block appears in DomainAliases.
        scriptBuilder.append("	<rsb:script method=\"DELETE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Delete\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoDelete\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>	");

        // Updates are refused with a code-500 throw, as in DomainAliases, so neither domain table
        // maps MERGE to an operation.
        scriptBuilder.append("	<rsb:script method=\"MERGE\">");
        scriptBuilder.append("		<rsb:throw code=500 desc=\"Updates are not supported for this table.\"/>");
        scriptBuilder.append("	</rsb:script>  ");
        scriptBuilder.append("	</rsb:script> ");
        // The script is stored under DOMAINS.RSD. The closing fragment before it carries a
        // trailing space, which adds only whitespace to the stored text.
        googledirectoryScripts.put("DOMAINS.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // GroupAliases.rsd
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"GroupAliases\"        desc=\"Create, delete, and query aliases for a group.\" >"
                + "		<attr   name=\"Alias\"                  xs:type=\"string\"               key=\"true\"          required=\"true\"                                                            other:postdataName=\"alias\"         desc=\"The alias email address.\"/>"
                + "		<attr   name=\"GroupId\"                xs:type=\"string\"               required=\"true\"     readonly=\"true\"     references=\"Groups.Id\"  other:mirrortooutput=\"true\"    other:isPathParameter=\"true\"       desc=\"Id of the group.\"/>"
                + "		<attr   name=\"PrimaryEmail\"           xs:type=\"string\"               readonly=\"true\"                                                                                                                   desc=\"PrimaryEmail of the group.\"/>"
                + "		<attr   name=\"ETag\"                   xs:type=\"string\"               readonly=\"true\"                                                                                                                   desc=\"ETag of the resource.\"/>"
                + "	</rsb:info>"
                + "	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/aliases\" />"
                + "	"
                + "	<rsb:script method=\"GET\">"
                + "		<rsb:call  op=\"googledirectoryadoSelect\">"
                + "			<rsb:push/>"
                + "		</rsb:call>"
                + "	</rsb:script> 	"
                + "	<rsb:script method=\"POST\">"
                + "		<rsb:call  op=\"googledirectoryadoInsert\">"
                + "			<rsb:push/>"
                + "		</rsb:call>"
                + "	</rsb:script> 	"
                + "	<rsb:script method=\"DELETE\">"
                + "		<rsb:set attr=\"action\" value=\"Delete\" />"
                + "		<rsb:call op=\"googledirectoryadoDelete\" out=\"toout\">"
                + "			<rsb:push item=\"toout\"/>"
                + "		</rsb:call>"
                + "	</rsb:script>	"
                + "	<rsb:script method=\"MERGE\">"
                + "		<rsb:throw code=500 desc=\"Updates are not supported for this table.\"/>"
                + "	</rsb:script> "
                + "	</rsb:script>";
        // The script is stored under GROUPALIASES.RSD. There is no customerIdRequired setting
        // here. Instead GroupId, which references Groups.Id, is marked required, read-only, a path
        // parameter and other:mirrortooutput. Alias is the key, required, with postdata name
        // alias. GET and POST use bare pushes, DELETE sets action Delete and pushes toout, and
        // MERGE throws code 500. The lone tab fragment after the settings adds whitespace only.
        googledirectoryScripts.put("GROUPALIASES.RSD", scriptContent);

        // GroupMembers.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // GroupMembers is the first table here that maps all four methods to operations. Each
        // method block sets an action (Get, Post, Merge or Delete) and pushes the toout item, and
        // there is no customerIdRequired setting.
        scriptBuilder.append("	<rsb:info title=\"GroupMembers\"       desc=\"Create, update, delete, and query the members for a group.\" >");
        // Id and GroupId are both flagged as path parameters. Id is the key and writable. GroupId
        // is required yet read-only, references Groups.Id and is mirrored to output, like GroupId
        // in GroupAliases.
        scriptBuilder.append("		<attr   name=\"Id\"                     xs:type=\"string\"               readonly=\"false\"      key=\"true\"                                             other:isPathParameter=\"true\"                                   desc=\"The unique identifier for the member.\"/>");
        scriptBuilder.append("		<attr   name=\"GroupId\"                xs:type=\"string\"               readonly=\"true\"       required=\"true\"                references=\"Groups.Id\"  other:isPathParameter=\"true\" other:mirrortooutput=\"true\"       desc=\"The unique identifier for the member.\"/>");
        // Email is required, and it is one of the two columns with a postdata name (email), the
        // other being Role (role). Status, Type and ETag are read-only and have no postdata name.
        scriptBuilder.append("		<attr   name=\"Email\"                  xs:type=\"string\"               readonly=\"false\"      required=\"true\"                                                                     other:postdataName=\"email\"        desc=\"The email of the member.\"/>");
        scriptBuilder.append("		<attr   name=\"Role\"                   xs:type=\"string\"               readonly=\"false\"                                                                                          other:postdataName=\"role\"         desc=\"The name of the member.\"/>");
        scriptBuilder.append("		<attr   name=\"Status\"                 xs:type=\"string\"               readonly=\"true\"                                                                                                                             desc=\"The status of the member.\"/>");
        scriptBuilder.append("		<attr   name=\"Type\"                   xs:type=\"string\"               readonly=\"true\"                                                                                                                             desc=\"The type of members.\"/>");
        scriptBuilder.append("		<attr   name=\"ETag\"                   xs:type=\"string\"               readonly=\"true\"                                                                                                                             desc=\"ETag of the resource\"/>");
        scriptBuilder.append("	</rsb:info>");
        // repeatElementXPath is /json/members and is the only top-level setting in this script.
        // The table relies on the GroupId path parameter rather than a customer id setting.
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/members\" />");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        // GET sets action to Get before the select call and pushes the toout item, the same
        // pattern used by the POST, MERGE and DELETE blocks below.
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Get\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoSelect\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");

        scriptBuilder.append("	<rsb:script method=\"POST\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Post\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoInsert\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");

        // MERGE calls the update operation with action Merge. ChromeOsDevices and Notifications
        // pass Update to the same operation, so the action value differs by table.
        scriptBuilder.append("	<rsb:script method=\"MERGE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Merge\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoUpdate\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");

        // DELETE sets action to Delete before the delete call. The root is closed by the following
        // fragment without a leading tab.
        scriptBuilder.append("	<rsb:script method=\"DELETE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Delete\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoDelete\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");
        scriptBuilder.append("</rsb:script>");
        // The script is stored under GROUPMEMBERS.RSD. A lookup of GroupMembers.rsd,
        // groupmembers.RSD or any other casing resolves to this key.
        googledirectoryScripts.put("GROUPMEMBERS.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // Groups.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Groups maps all four methods to operations, each with an action value and a toout push,
        // and it also sets customerIdRequired.
        scriptBuilder.append("	<rsb:info title=\"Groups\"       desc=\"Create, update, delete, and query groups.\" >");
        // Id is read-only, the key and a path parameter. Email is the only required column. Email,
        // Name and Description are writable and carry postdata names.
        scriptBuilder.append("		<attr   name=\"Id\"                     xs:type=\"string\"              readonly=\"true\"       key=\"true\"        other:isPathParameter=\"true\"                                           desc=\"The unique identifier for the group.\"/>");
        scriptBuilder.append("		<attr   name=\"Email\"                  xs:type=\"string\"              readonly=\"false\"      required=\"true\"   other:postdataName=\"email\"                                             desc=\"The email of the group.\"/>");
        scriptBuilder.append("		<attr   name=\"Name\"                   xs:type=\"string\"              readonly=\"false\"                        other:postdataName=\"name\"                                              desc=\"The name of the group.\"/>");
        // MembersCount is typed long, the only long column in this catalog, and is paired with the
        // internal name directMembersCount.
        scriptBuilder.append("		<attr   name=\"MembersCount\"           xs:type=\"long\"                readonly=\"true\"                         other:internalname=\"directMembersCount\"                                desc=\"The number of members.\"/>");
        scriptBuilder.append("		<attr   name=\"Description\"            xs:type=\"string\"              readonly=\"false\"                        other:postdataName=\"description\"                                       desc=\"Description of the group.\"/>");
        scriptBuilder.append("		<attr   name=\"Aliases\"                xs:type=\"string\"              readonly=\"true\"                                                                                                desc=\"Aliases of the group.\"/>");
        scriptBuilder.append("		<attr   name=\"AdminCreated\"           xs:type=\"boolean\"             readonly=\"true\"                                                                                                desc=\"Indicates if the group was created by an admin.\"/>");
        scriptBuilder.append("		<attr   name=\"ETag\"                   xs:type=\"string\"              readonly=\"true\"                                                                                                desc=\"ETag of the resource\"/>");
        // CustomerId and Domain are inputs carrying other:filterParam values (customer and domain)
        // rather than path-parameter flags. This differs from the device and domain tables, which
        // mark CustomerId as a path parameter. The split between the two pieces falls in padding.
        scriptBuilder.append("		<input   name=\"CustomerId\"       " 
                + "    xs:type=\"string\"                                                       other:filterParam=\"customer\"                                           desc=\"The customer Id of the group.\"/>");
        scriptBuilder.append("		<input   name=\"Domain\"               xs:type=\"string\"                                                       other:filterParam=\"domain\"                                             desc=\"Domain name.\"/>");
        scriptBuilder.append("	</rsb:info>");
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/groups\" />");
        // customerIdRequired is set to true here, although this table's CustomerId input is
        // declared with a filterParam rather than a path parameter.
        scriptBuilder.append("	<rsb:set attr=\"customerIdRequired\"          value=\"true\"/>");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Get\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoSelect\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");

        // POST sets action to Post and calls the insert operation with the toout output-and-push
        // pattern.
        scriptBuilder.append("	<rsb:script method=\"POST\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Post\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoInsert\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");

        // MERGE sets action to Merge and calls the update operation, matching GroupMembers and
        // OrganizationUnits.
        scriptBuilder.append("	<rsb:script method=\"MERGE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Merge\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoUpdate\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");

        scriptBuilder.append("	<rsb:script method=\"DELETE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Delete\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoDelete\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");
        scriptBuilder.append("</rsb:script>");
        // The script is stored under GROUPS.RSD. GroupAliases and GroupMembers point at its Id
        // column through references="Groups.Id".
        googledirectoryScripts.put("GROUPS.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // MobileDevices.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // MobileDevices defines only a GET block. Unlike ChromeOsDevices, it has no MERGE, DELETE
        // or POST block at all, not even one that throws. The trailing spaces inside the info
        // fragment are text content only.
        scriptBuilder.append("	<rsb:info title=\"MobileDevices\"             desc=\"Lists mobile devices for an account.\" >                              ");
        // Id is the only key column and is paired with the internal name deviceId. None of the
        // attrs in this table carries a readonly attribute.
        scriptBuilder.append("		<attr   name=\"Id\"                           xs:type=\"string\"      key=\"true\"   other:internalname=\"deviceId\"                             desc=\"The serial number for a Google Sync mobile device. For Android and iOS devices, this is a software generated unique identifier.\"/>");
        scriptBuilder.append("		<attr   name=\"ResourceId\"                   xs:type=\"string\"                                                                             desc=\"The unique ID the API service uses to identify the mobile device.\"/>");
        scriptBuilder.append("		<attr   name=\"Name\"                         xs:type=\"string\"                                                                             desc=\"List of the owner's usernames.\"/>");
        // AccountsList is paired with the internal name otherAccountsInfo. Most other columns here
        // carry no internal name.
        scriptBuilder.append("		<attr   name=\"AccountsList\"                 xs:type=\"string\"                  other:internalname=\"otherAccountsInfo\"                     desc=\"List of accounts added on device.\"/>");
        scriptBuilder.append("		<attr   name=\"Email\"                        xs:type=\"string\"                                                                             desc=\"List of the owner's emails.\"/>");
        scriptBuilder.append("		<attr   name=\"Model\"                        xs:type=\"string\"                                                                             desc=\"The mobile device's model name.\"/>");
        scriptBuilder.append("		<attr   name=\"OS\"                           xs:type=\"string\"                                                                             desc=\"The mobile device's operating system\"/>");
        scriptBuilder.append("		<attr   name=\"Type\"                         xs:type=\"string\"                                                                             desc=\"The type of mobile device.\"/>");
        scriptBuilder.append("		<attr   name=\"Status\"                       xs:type=\"string\"                                                                             desc=\"The device's status. \"/>");
        // The literal is split in the middle of the name value. The joined text reads HardwareId,
        // so both pieces must be edited together or the column name changes.
        scriptBuilder.append("		<attr   name=\"Hardware" 
                + "Id\"                   xs:type=\"string\"                                                                             desc=\"The IMEI/MEID unique identifier for Android hardware.\"/>");
        // FirstSyncDate and LastSyncDate are the only datetime columns in this table, paired with
        // the internal names firstSync and lastSync.
        scriptBuilder.append("		<attr   name=\"FirstSyncDate\"                xs:type=\"datetime\"                 other:internalname=\"firstSync\"                            desc=\"The date and time the device was initially synchronized with the policy settings in the Admin console.\"/>");
        scriptBuilder.append("		<attr   name=\"LastSyncDate\"                 xs:type=\"datetime\"                 other:internalname=\"lastSync\"                             desc=\"The date and time the device was last synchronized with the policy settings in the Admin console.\"/>");
        scriptBuilder.append("		<attr   name=\"UserAgent\"                    xs:type=\"string\"                                                                             desc=\"Gives information about the device such as os version.\"/>");
        scriptBuilder.append("		<attr   name=\"SerialNumber\"                 xs:type=\"string\"                                                                             desc=\"The device's serial number.\"/>");
        scriptBuilder.append("		<attr   name=\"IMEI\"                         xs:type=\"string\"                                                                             desc=\"The device's IMEI number.\"/>");
        scriptBuilder.append("		<attr   name=\"MEID\"                         xs:type=\"string\"                                                                             desc=\"The device's MEID number.\"/>");
        scriptBuilder.append("		<attr   name=\"WiFiMacAddress\"               xs:type=\"string\"                                                                             desc=\"The device's MAC address on Wi-Fi networks.\"/>");
        scriptBuilder.append("		<attr   name=\"NetworkOperator\"              xs:type=\"string\"                                                                             desc=\"Mobile Device mobile or network operator.\"/>");
        // This split falls inside the desc value. The joined pieces give one continuous word, and
        // the column's name and type are unaffected.
        scriptBuilder.append("		<attr   name=\"DefaultLanguage\"              xs:type=\"string\"                                                                             desc=\"The default langau" 
                + "ge used on the device.\"/>");
        scriptBuilder.append("		<attr   name=\"DeviceCompromisedStatus\"      xs:type=\"string\"                                                                             desc=\"The compromised device status.\"/>");
        scriptBuilder.append("		<attr   name=\"BuildNumber\"                  xs:type=\"string\"                                                                             desc=\"The device's operating system build number.\"/>");
        scriptBuilder.append("		<attr   name=\"KernelVersion\"                xs:type=\"string\"                                                                             desc=\"The device's kernel version.\"/>");
        scriptBuilder.append("		<attr   name=\"BasebandVersion\"              xs:type=\"string\"                                                                             desc=\"The device's baseband version.\"/>");
        scriptBuilder.append("		<attr   name=\"Manufacturer\"                 xs:type=\"string\"                                                                             desc=\"The device's manufacturer.\"/>");
        scriptBuilder.append("		<attr   name=\"ReleaseVersion\"               xs:type=\"string\"                                                                             desc=\"Mobile Device release version version.\"/>");
        scriptBuilder.append("		<attr   name=\"SecurityPatchLevel\"           xs:type=\"string\"                                                                             desc=\"The device's security patch level.\"/>");
        scriptBuilder.append("		<attr   name=\"Brand\"                        xs:type=\"string\"                                                                             desc=\"The device's brand.\"/>");
        scriptBuilder.append("		<attr   name=\"BootloaderVersion\"            xs:type=\"string\"                                                                             desc=\"The device's bootloader version.\"/>");
        scriptBuilder.append("		<attr   name=\"Hardware\"                     xs:type=\"string\"                                                                             desc=\"The device's hardware.\"/>");
        // This split falls in padding between xs:type and desc, so the stored attribute values are
        // unchanged.
        scriptBuilder.append("		<attr   name=\"EncryptionStatus\"             xs:type=\"string\"                                                                  " 
                + "           desc=\"The device's encryption status.\"/>");
        scriptBuilder.append("		<attr   name=\"DevicePasswordStatus\"         xs:type=\"string\"                                                                             desc=\"The device's password status\"/>");
        scriptBuilder.append("		<attr   name=\"Privilege\"                    xs:type=\"string\"                                                                             desc=\"DMAgentPermission.\"/>");
        // UnknownSourcesStatus, AdbStatus, IsOnOwnerProfile and SupportsWorkProfile are the
        // boolean columns here. All the other attrs are typed string or datetime.
        scriptBuilder.append("		<attr   name=\"UnknownSourcesStatus\"         xs:type=\"boolean\"                                                                            desc=\"Indicates if unknown sources are enabled or disabled on device\"/>");
        scriptBuilder.append("		<attr   name=\"AdbStatus\"                    xs:type=\"boolean\"                                                                            desc=\"Indicates if adb(USB debugging) is enabled or disabled on device\"/>");
        // IsOnOwnerProfile is paired with the longer internal name managedAccountIsOnOwnerProfile.
        scriptBuilder.append("		<attr   name=\"IsOnOwnerProfile\"             xs:type=\"boolean\"                other:internalname=\"managedAccountIsOnOwnerProfile\"         desc=\"Indicates if this account is on owner/primary profile or not.\"/>");
        scriptBuilder.append("		<attr   name=\"SupportsWorkProfile\"          xs:type=\"boolean\"                                                                            desc=\"Indicates if work profile is supported on device.\"/>");
        scriptBuilder.append("		<attr   name=\"Etag\"                         xs:type=\"string\"                                                                             desc=\"Etag of the resource\"/>");
        // CustomerId is an input flagged as a path parameter but, unlike in ChromeOsDevices,
        // carries no readonly attribute.
        scriptBuilder.append("		<input   name=\"CustomerId\"                  xs:type=\"string\"               other:isPathParameter=\"true\"                                  desc=\"The Id of the customer\"/>");
        scriptBuilder.append("	</rsb:info>");
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/mobiledevices\" />");
        scriptBuilder.append("	<rsb:set attr=\"customerIdRequired\"          value=\"true\"/>");
        // GET uses a bare push with no action, the same minimal pattern used by
        // AppSpecificPasswords and the user sub-tables.
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoSelect\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");
        scriptBuilder.append("</rsb:script>");
        // The script is stored under MOBILEDEVICES.RSD, so getScriptNames reports that upper-cased
        // name with its extension.
        googledirectoryScripts.put("MOBILEDEVICES.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // Notifications.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Notifications maps GET, MERGE and DELETE to operations, each with an action and a toout
        // push, and refuses POST.
        scriptBuilder.append("	<rsb:info title=\"Notifications\"       desc=\"Update, delete, and query notifications for a customer.\" >");
        // Id is read-only, the key and a path parameter, paired with the internal name
        // notificationId.
        scriptBuilder.append("		<attr name=\"Id\"                 xs:type=\"string\"  		readonly=\"true\"       key=\"true\"    other:internalname=\"notificationId\"  other:isPathParameter=\"true\"            desc=\"Id of the notification\"/>");
        // Subject carries no readonly attribute and is paired with the internal name subject.
        scriptBuilder.append("		<attr name=\"Subject\"            xs:type=\"string\"  		                                    other:internalname=\"subject\"                                                 desc=\"Subject of the notification\"/>");
        scriptBuilder.append("		<attr name=\"Body\"               xs:type=\"string\"  		readonly=\"true\"                                                                                                  desc=\"The body of the notification\"/>");
        scriptBuilder.append("		<attr name=\"SendDate\"           xs:type=\"datetime\"		readonly=\"true\"                     other:internalname=\"sendTime\"                                                desc=\"The date when the notification was sent\"/>");
        scriptBuilder.append("		<attr name=\"FromAddress\"        xs:type=\"string\"  		readonly=\"true\"                                                                                                  desc=\"The address from which the notification is recieved\"/>");
        // IsUnread is the only column here explicitly marked readonly="false", and it carries the
        // postdata name isUnread. Body, SendDate, FromAddress and ETag are marked read-only.
        scriptBuilder.append("		<attr name=\"IsUnread\"           xs:type=\"boolean\" 		readonly=\"false\"                    other:postdataName=\"isUnread\"                                                desc=\"Indicates wether the notification is unread or not\"/>");
        scriptBuilder.append("		<attr name=\"ETag\"               xs:type=\"string\"  		readonly=\"true\"                                                                                                  desc=\"ETag of the resource\"/>");
        // CustomerId is an input flagged as a path parameter. The tabs at the split point are
        // padding inside the element and do not change its attributes.
        scriptBuilder.append("		<input name=\"CustomerId\"		xs:type=\"string\"        readonly=\"true\"        		"
                + "		other:isPathParameter=\"true\"                                                 desc=\"Id of the customer\"/>");
        scriptBuilder.append("	</rsb:info>");
        // repeatElementXPath is /json/items, the same value used by AppSpecificPasswords,
        // Privileges, RoleAssignments, Tokens and VerificationCodes.
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/items\" />");
        scriptBuilder.append("	<rsb:set attr=\"customerIdRequired\"          value=\"true\"/>");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Get\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoSelect\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");

        // MERGE sets action to Update, as ChromeOsDevices does, rather than Merge as in the group
        // and user tables.
        scriptBuilder.append("	<rsb:script method=\"MERGE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Update\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoUpdate\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script> ");
        scriptBuilder.append("	<rsb:script method=\"DELETE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Delete\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoDelete\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");
        // Inserts are refused with a code-500 throw. This block comes after DELETE, and the order
        // of method blocks varies from table to table.
        scriptBuilder.append("	<rsb:script method=\"POST\">");
        scriptBuilder.append("		<rsb:throw code=500 desc=\"Inserts are not supported for this table.\"/>");
        scriptBuilder.append("	</rsb:script>  ");
        scriptBuilder.append("</rsb:script>");
        // The script is stored under NOTIFICATIONS.RSD.
        googledirectoryScripts.put("NOTIFICATIONS.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // OrganizationUnits.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // OrganizationUnits maps all four methods to operations, each setting an action and
        // pushing toout.
        scriptBuilder.append("	<rsb:info title=\"OrganizationUnits\"       desc=\"Create, update, delete, and query the organization units for a customer.\" >");
        // Id is read-only, the key and a path parameter, paired with the internal name orgUnitId.
        scriptBuilder.append("		<attr   name=\"Id\"                       xs:type=\"string\"             readonly=\"true\"       key=\"true\"         other:internalname=\"orgUnitId\"          other:isPathParameter=\"true\"              desc=\"Id of the Organization Unit.\"/>");
        // Name and ParentOrgUnitId are the two required columns. Name carries no readonly
        // attribute, while ParentOrgUnitId is marked readonly="false".
        scriptBuilder.append("		<attr   name=\"Name\"                     xs:type=\"string\"                                   required=\"true\"                                            other:postdataName=\"name\"                 desc=\"Name of the Organization Unit.\"/>");
        scriptBuilder.append("		<attr   name=\"Description\"              xs:type=\"string\"             readonly=\"false\"                                                                 other:postdataName=\"description\"          desc=\"Description of the Organization Unit.\"/>");
        // OrgUnitPath and ParentOrgUnitPath are writable and carry postdata names orgUnitPath and
        // parentOrgUnitPath.
        scriptBuilder.append("		<attr   name=\"OrgUnitPath\"              xs:type=\"string\"             readonly=\"false\"                                                                 other:postdataName=\"orgUnitPath\"          desc=\"Path of the OrgOrganization Unit.Unit\"/>");
        scriptBuilder.append("		<attr   name=\"ParentOrgUnitPath\"        xs:type=\"string\"             readonly=\"false\"                                                                 other:postdataName=\"parentOrgUnitPath\"    desc=\"Path of the Organization Unit's parent.\"/>");
        scriptBuilder.append("		<attr   name=\"ParentOrgUnitId\"          xs:type=\"string\"             readonly=\"false\"      required=\"true\"                                            other:postdataName=\"parentOrgUnitId\"      desc=\"Id of the Organization Unit's parent\"/>");
        scriptBuilder.append("		<attr   name=\"ETag\"                     xs:type=\"string\"             readonly=\"true\"                                                                                                            desc=\"ETag of the resource.\"/>");
        // CustomerId is an input flagged as a path parameter. The split falls in padding before
        // readonly.
        scriptBuilder.append("		<input   name=\"CustomerId\"                             xs:type=\"string\"         "
                + "  readonly=\"true\"              other:isPathParameter=\"true\"                                                    desc=\"Id of the customer\"/>");
        scriptBuilder.append("	</rsb:info>");
        // repeatElementXPath is /json/organizationUnits. customerIdRequired follows, matching the
        // other customer-scoped tables.
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/organizationUnits\" />");
        scriptBuilder.append("	<rsb:set attr=\"customerIdRequired\"          value=\"true\"/>");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Get\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoSelect\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");

        scriptBuilder.append("	<rsb:script method=\"POST\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Post\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoInsert\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");

        // MERGE sets action to Merge and calls the update operation. The closing fragment carries
        // a trailing space, which is whitespace only.
        scriptBuilder.append("	<rsb:script method=\"MERGE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Merge\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoUpdate\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script> ");
        scriptBuilder.append("	<rsb:script method=\"DELETE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Delete\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoDelete\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");
        scriptBuilder.append("</rsb:script>");
        // The script is stored under ORGANIZATIONUNITS.RSD.
        googledirectoryScripts.put("ORGANIZATIONUNITS.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // Privileges.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Privileges defines only a GET block and sets customerIdRequired, so it is a
        // customer-scoped listing.
        scriptBuilder.append("	<rsb:info title=\"Privileges\"  desc=\"Lists all Privileges.\" >");
        // ServiceId and ServiceName are both marked key="true", so the key of this table spans two
        // columns rather than one.
        scriptBuilder.append("		<attr   name=\"ServiceId\"                           xs:type=\"string\"               key=\"true\"                                                    desc=\"The obfuscated ID of the service this privilege is for.\"/>");
        scriptBuilder.append("		<attr   name=\"ServiceName\"                         xs:type=\"string\"               key=\"true\"                                                    desc=\"The name of the service this privilege is for.\"/>");
        scriptBuilder.append("		<attr   name=\"PrivilegeName\"                       xs:type=\"string\"                                                                             desc=\"The name of the privilege.\"/>");
        scriptBuilder.append("		<attr   name=\"ParentServiceId\"                     xs:type=\"string\"                                                                             desc=\"The service Id of the parent privilege.\"/>");
        scriptBuilder.append("		<attr   name=\"ParentPrivilegeName\"                 xs:type=\"string\"                                                                             desc=\"The privilege name of the parent privilege.\"/>");
        // IsOrganizationUnitRestrictable is the only boolean column here and is paired with the
        // internal name isOuScopable.
        scriptBuilder.append("		<attr   name=\"IsOrganizationUnitRestrictable\"      xs:type=\"boolean\"                                    other:internalname=\"isOuScopable\"       desc=\"Indicates if the privilege can be restricted to an organization unit.\"/>");
        scriptBuilder.append("		<attr   name=\"Etag\"                                xs:type=\"string\"                                                                             desc=\"Etag of the resource.\"/>");
        // CustomerId is an input flagged as a path parameter, the same as in the other
        // customer-scoped listings.
        scriptBuilder.append("		<input   name=\"CustomerId\"                             xs:type=\"string\"                                 other:isPathParameter=\"true\"            desc=\"Id of the customer\"/>");
        scriptBuilder.append("	</rsb:info>");
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/items\" />");
        scriptBuilder.append("	<rsb:set attr=\"customerIdRequired\"          value=\"true\"/>");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoSelect\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");
        scriptBuilder.append("</rsb:script>");
        // The script is stored under PRIVILEGES.RSD.
        googledirectoryScripts.put("PRIVILEGES.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // RoleAssignments.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // RoleAssignments maps GET, POST and DELETE to operations and refuses MERGE. Only DELETE
        // sets an action value. The trailing spaces in this fragment are text content.
        scriptBuilder.append("	<rsb:info title=\"RoleAssignments\"  desc=\"Create, delete, and query roles assigned to users.\" >                                                        ");
        // Id is read-only, the key and a path parameter, paired with the internal name
        // roleAssignmentId.
        scriptBuilder.append("		<attr   name=\"Id\"                             xs:type=\"string\"      readonly=\"true\"    key=\"true\"           other:isPathParameter=\"true\"      other:internalname=\"roleAssignmentId\"                    desc=\"The unique identifier of the role assignment.\"/>");
        // RoleId references Roles.Id and UserId references Users.Id. Both are required and
        // writable, and UserId uses assignedTo as both its internal name and its postdata name.
        scriptBuilder.append("		<attr   name=\"RoleId\"                         xs:type=\"string\"      readonly=\"false\"    required=\"true\"     references=\"Roles.Id\"    other:postdataName=\"roleId\"                                       desc=\"The Id of the role that is assigned.\"/>");
        scriptBuilder.append("		<attr   name=\"UserId\"                         xs:type=\"string\"      readonly=\"false\"    required=\"true\"     references=\"Users.Id\"    other:internalname=\"assignedTo\"  other:postdataName=\"assignedTo\"  desc=\"The Id of the user this role is assigned to.\"/>");
        scriptBuilder.append("		<attr   name=\"OrgUnitId\"                      xs:type=\"string\"      readonly=\"false\"                                                 other:postdataName=\"orgUnitId\"                                    desc=\"If the role is restricted to an organizational unit, this contains the ID for the organizational unit the exercise of this role is restricted to.\"/>");
        // ScopeType is the third required writable column, with the postdata name scopeType.
        // OrgUnitId is writable but not required.
        scriptBuilder.append("		<attr   name=\"ScopeType\"                      xs:type=\"string\"      readonly=\"false\"    required=\"true\"                              other:postdataName=\"scopeType\"                                    desc=\"The scope in which this role is assigned. Acceptable values are \"CUSTOMER\" and \"ORG_UNIT\".\"/>");
        scriptBuilder.append("		<attr   name=\"Etag\"                           xs:type=\"string\"      readonly=\"true\"                                                                                                                    desc=\"Etag of the resource.\"/>");
        // The literal is split inside the attribute name, between xs:t and ype. The joined text
        // reads xs:type, so both pieces must be changed together.
        scriptBuilder.append("		<input   name=\"CustomerId\"                             xs:t" 
                + "ype=\"string\"                                                              other:isPathParameter=\"true\"                                      desc=\"Id of the customer\"/>");
        scriptBuilder.append("	</rsb:info>");
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/items\" />");
        scriptBuilder.append("	<rsb:set attr=\"customerIdRequired\"          value=\"true\"/>");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoSelect\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>	");
        // POST calls the insert operation with a bare push and no action value, the same as
        // DomainAliases and Users.
        scriptBuilder.append("	<rsb:script method=\"POST\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoInsert\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script> 	");
        scriptBuilder.append("	<rsb:script method=\"DELETE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Delete\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoDelete\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>	");
        // Updates are refused with a code-500 throw.
        scriptBuilder.append("	<rsb:script method=\"MERGE\">");
        scriptBuilder.append("		<rsb:throw code=500 desc=\"Updates are not supported for this table.\"/>");
        scriptBuilder.append("	</rsb:script>   ");
        scriptBuilder.append("	</rsb:script>");
        // The script is stored under ROLEASSIGNMENTS.RSD.
        googledirectoryScripts.put("ROLEASSIGNMENTS.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // Roles.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Roles defines only a GET block. Besides the two usual settings, it adds a third
        // top-level setting, subRepeatElement.
        scriptBuilder.append("	<rsb:info title=\"Roles\"  desc=\"Lists roles in a domain.\" >");
        // Id is both required and the key, paired with the internal name roleId. RoleAssignments
        // refers to it through references="Roles.Id".
        scriptBuilder.append("		<attr   name=\"Id\"                         xs:type=\"string\"                  required=\"true\"       key=\"true\"                      other:internalname=\"roleId\"                        desc=\"The unique identifier for the role.\"/>");
        scriptBuilder.append("		<attr   name=\"Name\"                       xs:type=\"string\"                                                                        other:internalname=\"roleName\"                      desc=\"Name of the role.\"/>");
        scriptBuilder.append("		<attr   name=\"Description\"                xs:type=\"string\"                                                                        other:internalname=\"roleDescription\"               desc=\"A short description of the role.\"/>");
        // PrivilegeName and ServiceId use internal names with the rolePrivileges/ prefix. The same
        // rolePrivileges name is given to the subRepeatElement setting below.
        scriptBuilder.append("		<attr   name=\"PrivilegeName\"              xs:type=\"string\"                                                                        other:internalname=\"rolePrivileges/privilegeName\"  desc=\"The name of the privilege.\"/>");
        scriptBuilder.append("		<attr   name=\"ServiceId\"                  xs:type=\"string\"                                                                        other:internalname=\"rolePrivileges/serviceId\"      desc=\"The ID of the service the privilege is for.\"/>");
        // IsSystemRole and IsSuperAdminRole are boolean, and their internal names equal their
        // column names apart from the leading letter's case.
        scriptBuilder.append("		<attr   name=\"IsSystemRole\"               xs:type=\"boolean\"                                                                       other:internalname=\"isSystemRole\"                  desc=\"Indicates if it is a pre-defined system role.\"/>");
        scriptBuilder.append("		<attr   name=\"IsSuperAdminRole\"           xs:type=\"boolean\"                                                                       other:internalname=\"isSuperAdminRole\"              desc=\"Indicates if the role is a super admin role.\"/>");
        scriptBuilder.append("		<attr   name=\"Etag\"                       xs:type=\"string\"                                                                                                                           desc=\"Etag of the resource.\"/>");
        scriptBuilder.append("		<input   name=\"CustomerId\"                             xs:type=\"string\"                                                          other:isPathParameter=\"true\"                        desc=\"Id of the customer\"/>");
        scriptBuilder.append("	</rsb:info>");
        // repeatElementXPath is /json/items/ here, with a trailing slash. The other /json/items
        // tables have none.
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/items/\" />");
        scriptBuilder.append("	<rsb:set attr=\"customerIdRequired\"          value=\"true\"/>");
        // subRepeatElement is set to rolePrivileges, the prefix of the PrivilegeName and ServiceId
        // internal names above. No other table in this catalog sets subRepeatElement.
        scriptBuilder.append("	<rsb:set attr=\"subRepeatElement\"            value=\"rolePrivileges\"/>");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoSelect\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");
        scriptBuilder.append("</rsb:script>");
        // The script is stored under ROLES.RSD.
        googledirectoryScripts.put("ROLES.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // Sys_Connect.rsd
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"Sys_Connect\" description=\"This is a system table that you can use to test a connection.\">"
                + "	</rsb:info>"
                + "	<rsb:call op=\"googledirectoryadoTestConnection\"/>"
                + "</rsb:script>";
        // The script is stored under SYS_CONNECT.RSD. It has an empty info block and no method
        // blocks, and its body is a single call to the test-connection operation. Its info element
        // uses description where the table scripts use desc.
        googledirectoryScripts.put("SYS_CONNECT.RSD", scriptContent);

        // Sys_Indexes.rsd
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\">"
                + "    <attr name=\"IndexName\"                    desc=\"The name of the index.\" />"
                + "    <attr name=\"ColumnName\"                   desc=\"The name of the column.\" />"
                + "    <attr name=\"CatalogName\"                  desc=\"The name of the catalog.\" />"
                + "    <attr name=\"SchemaName\"                   desc=\"The name of the schema.\" />"
                + "    <attr name=\"TableName\"                    desc=\"The name of the table.\" />"
                + "    <attr name=\"IsUnique\"   xs:type=\"boolean\" desc=\"Indicates whether the index value is unique.\"/>"
                + "    <attr name=\"IsPrimary\"  xs:type=\"boolean\" desc=\"Indicates whether the column is primary key.\"  />"
                + "    <attr name=\"Type\"                         desc=\"The type of the column.\" />"
                + "    <attr name=\"SortOrder\"                    desc=\"The order used in the collation of the index.\" />    "
                + "    <input name=\"TableName\" desc=\"The name of the table to list indexes for.\" />"
                + "  </rsb:info>"
                + "  <rsb:push op=\"coreListIndexes\" />"
                + "</rsb:script>";
        // The script is stored under SYS_INDEXES.RSD. TableName is declared both as an output attr
        // and as an input. Only IsUnique and IsPrimary carry an xs:type, as boolean. The body
        // pushes coreListIndexes directly instead of calling an operation inside a method block.
        googledirectoryScripts.put("SYS_INDEXES.RSD", scriptContent);

        // Tokens.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Tokens maps GET and DELETE to operations and refuses MERGE and POST, so tokens can be
        // listed and removed but not created or edited.
        scriptBuilder.append("	<rsb:info title=\"Tokens\"      desc=\"Query and delete tokens for a user.\" >");
        // Id is the only key column and is paired with the internal name clientId.
        scriptBuilder.append("		<attr   name=\"Id\"                             xs:type=\"string\"             key=\"true\"                    other:internalname=\"clientId\"                                                          desc=\"The Client ID of the application the token is issued to.\"/>");
        // UserId references Users.Id and is flagged as a path parameter. Its internal name userKey
        // is the same one used for UserId in AppSpecificPasswords.
        scriptBuilder.append("		<attr   name=\"UserId\"                         xs:type=\"string\"             references=\"Users.Id\"         other:internalname=\"userKey\"   other:isPathParameter=\"true\"                            desc=\"Aggregate of child privileges.\"/>");
        scriptBuilder.append("		<attr   name=\"DisplayText\"                    xs:type=\"string\"                                                                                                                                  desc=\"The displayable name of the application the token is issued to.\"/>");
        scriptBuilder.append("		<attr   name=\"IsAnonymous\"                    xs:type=\"boolean\"                                          other:internalname=\"anonymous\"                                                         desc=\"Indicates if the name of the privilege.\"/>");
        scriptBuilder.append("		<attr   name=\"IsNativeApp\"                    xs:type=\"boolean\"                                          other:internalname=\"nativeApp\"                                                         desc=\"Indicates if the token is issued to an installed application.\"/>");
        // ScopesAggregate carries other:aggregate /scopes, following the Aggr columns of
        // ChromeOsDevices.
        scriptBuilder.append("		<attr   name=\"ScopesAggregate\"                xs:type=\"string\"                                           other:aggregate=\"/scopes\"                                                              desc=\"Aggregate of child privileges.\"/>");
        scriptBuilder.append("		<attr   name=\"Etag\"                           xs:type=\"string\"                                                                                                                                  desc=\"Etag of the resource.\"/>");
        scriptBuilder.append("	</rsb:info>");
        // The split falls inside the value attribute. The joined text reads /json/items followed
        // by the closing quote, so both pieces must be edited together.
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/items" 
                + "\" />");
        // HasParentsUserId is true, as in AppSpecificPasswords and the user sub-tables, and no
        // customerIdRequired setting is present.
        scriptBuilder.append("	<rsb:set attr=\"HasParentsUserId\"            value=\"true\" />");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoSelect\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>	");

        // DELETE sets action to Delete and uses the toout output-and-push pattern.
        scriptBuilder.append("	<rsb:script method=\"DELETE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Delete\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoDelete\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script> 	");
        // MERGE and POST both throw code 500. Together with DELETE, these blocks make every method
        // explicit in this table.
        scriptBuilder.append("	<rsb:script method=\"MERGE\">");
        scriptBuilder.append("		<rsb:throw code=500 desc=\"Updates are not supported for this table.\"/>");
        scriptBuilder.append("	</rsb:script>	");
        scriptBuilder.append("	<rsb:script method=\"POST\">");
        scriptBuilder.append("		<rsb:throw code=500 desc=\"Inserts are not supported for this table.\"/>");
        scriptBuilder.append("	</rsb:script>  ");
        scriptBuilder.append("	</rsb:script>");
        // The script is stored under TOKENS.RSD.
        googledirectoryScripts.put("TOKENS.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // UserAddresses.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // UserAddresses defines only GET. Like the other user sub-tables below, it has no key
        // column at all.
        scriptBuilder.append("	<rsb:info title=\"UserAddresses\"       desc=\"Lists the addresses for a user.\" >");
        // UserId references Users.Id, is a path parameter and is mirrored to output. These are the
        // same three markers used for UserId in UserEmails, UserLocations, UserOrganizations and
        // UserPhones.
        scriptBuilder.append("		<attr   name=\"UserId\"                 xs:type=\"string\"                   references=\"Users.Id\"   other:isPathParameter=\"true\" other:mirrortooutput=\"true\"       desc=\"The unique identifier for the user.\"/>");
        // The run of spaces after the element's closing tag sits inside the fragment, so it
        // becomes whitespace text in the stored script.
        scriptBuilder.append("		<attr   name=\"Type\"                   xs:type=\"string\"                                           other:internalname=\"type\"                                      desc=\"The address type.\"/>                                               ");
        scriptBuilder.append("		<attr   name=\"CustomType\"             xs:type=\"string\"                                           other:internalname=\"customType\"                                desc=\"The custom type of the address.\"/>                                               ");
        scriptBuilder.append("		<attr   name=\"FormattedAddress\"       xs:type=\"string\"                                           other:internalname=\"formatted\"                                 desc=\"The full unstructured postal address.\"/>");
        scriptBuilder.append("		<attr   name=\"PoBox\"                  xs:type=\"string\"                                           other:internalname=\"poBox\"                                     desc=\"Post office box of the address.\"/>");
        scriptBuilder.append("		<attr   name=\"ExtendedAddress\"        xs:type=\"string\"                                           other:internalname=\"extendedAddress\"                           desc=\"The extended address\"/>");
        scriptBuilder.append("		<attr   name=\"StreetAddress\"          xs:type=\"string\"                                           other:internalname=\"streetAddress\"                             desc=\"The street address\"/>");
        scriptBuilder.append("		<attr   name=\"Locality\"               xs:type=\"string\"                                           other:internalname=\"locality\"                                  desc=\"The town or city of the address.\"/>");
        // The split falls in padding before other:internalname, so the Region attributes are
        // unchanged.
        scriptBuilder.append("		<attr   name=\"Region\"                 xs:type=\"string\"                                           "
                + "other:internalname=\"region\"                                    desc=\"The abbreviated province or state.\"/>");
        scriptBuilder.append("		<attr   name=\"PostalCode\"             xs:type=\"string\"                                           other:internalname=\"postalCode\"                                desc=\"The ZIP or postal code, if applicable.\"/>");
        scriptBuilder.append("		<attr   name=\"Country\"                xs:type=\"string\"                                           other:internalname=\"country\"                                   desc=\"Country in the address.\"/>");
        scriptBuilder.append("		<attr   name=\"CountryCode\"            xs:type=\"string\"                                           other:internalname=\"countryCode\"                               desc=\"The country code. Uses the ISO 3166-1 standard.\"/>");
        // IsPrimary is typed boolean here and paired with the internal name primary. UserEmails,
        // UserInstantMessagingAccounts and UserPhones type their IsPrimary as string.
        scriptBuilder.append("		<attr   name=\"IsPrimary\"              xs:type=\"boolean\"                                          other:internalname=\"primary\"                                   desc=\"Indicates if this is the primary address of the user\"/>");
        scriptBuilder.append("	</rsb:info>");
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"       value=\"/json/addresses\" />");
        // HasParentsUserId is true. The fragment that follows is a lone tab and adds whitespace
        // only.
        scriptBuilder.append("	<rsb:set attr=\"HasParentsUserId\"         value=\"true\" />");
        scriptBuilder.append("	");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoSelect\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script> ");
        scriptBuilder.append("	</rsb:script>");
        // The script is stored under USERADDRESSES.RSD.
        googledirectoryScripts.put("USERADDRESSES.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // UserAliases.rsd
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"UserAliases\"       desc=\"Lists aliases, which are alternative email addresses for a user.\" >"
                + "		<attr   name=\"Alias\"                  xs:type=\"string\"   required=\"true\"       key=\"true\"                                                                            other:postdataName=\"alias\"                                    desc=\"The alias email address.\"/>"
                + "		<attr   name=\"UserId\"                 xs:type=\"string\"   readonly=\"true\"                          references=\"Users.Id\"              other:mirrortooutput=\"true\"     other:isPathParameter=\"true\"                                desc=\"Id of the user.\"/>"
                + "		<attr   name=\"PrimaryEmail\"           xs:type=\"string\"   readonly=\"true\"                                                                                                                                                         desc=\"PrimaryEmail of the user.\"/>"
                + "		<attr   name=\"ETag\"                   xs:type=\"string\"   readonly=\"true\"                                                                                                                                                         desc=\"ETag of the resource.\"/>"
                + "	</rsb:info>"
                + "	<rsb:set attr=\"repeatElementXPath\"       value=\"/json/aliases\" />"
                + "	<rsb:set attr=\"HasParentsUserId\"         value=\"true\" />"
                + "	"
                + "	<rsb:script method=\"GET\">"
                + "		<rsb:call  op=\"googledirectoryadoSelect\">"
                + "			<rsb:push/>"
                + "		</rsb:call>"
                + "	</rsb:script>	"
                + "	<rsb:script method=\"POST\">"
                + "		<rsb:call  op=\"googledirectoryadoInsert\">"
                + "			<rsb:push/>"
                + "		</rsb:call>"
                + "	</rsb:script> 	"
                + "	<rsb:script method=\"DELETE\">"
                + "		<rsb:set attr=\"action\" value=\"Delete\" />"
                + "		<rsb:call op=\"googledirectoryadoDelete\" out=\"toout\">"
                + "			<rsb:push item=\"toout\"/>"
                + "		</rsb:call>"
                + "	</rsb:script> 	"
                + "	<rsb:script method=\"MERGE\">"
                + "		<rsb:throw code=500 desc=\"Updates are not supported for this table.\"/>"
                + "	</rsb:script>  "
                + "	</rsb:script>";
        // The script is stored under USERALIASES.RSD. Alias is required and the key, with postdata
        // name alias. UserId is read-only, references Users.Id, is mirrored to output and is a
        // path parameter. The script sets HasParentsUserId, maps GET and POST with bare pushes and
        // DELETE with action Delete and a toout push, and refuses MERGE. The layout mirrors
        // GroupAliases, with a user id in place of a group id.
        googledirectoryScripts.put("USERALIASES.RSD", scriptContent);

        // UserEmails.rsd
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"UserEmails\"  desc=\"Query the emails for a user.\" >"
                + "		<attr   name=\"Address\"                xs:type=\"string\"                                              other:internalname=\"/emails/address\"                                                            desc=\"The user's email address\"/>"
                + "		<attr   name=\"UserId\"                 xs:type=\"string\"          references=\"Users.Id\"               other:isPathParameter=\"true\"    other:internalname=\"../id\"     other:mirrortooutput=\"true\"      desc=\"The unique identifier for the user.\"/>"
                + "		<attr   name=\"IsPrimary\"              xs:type=\"string\"                                              other:internalname=\"primary\"                                                                    desc=\"Indicates if this is the user's primary email.\"/>"
                + "		<attr   name=\"CustomType\"             xs:type=\"string\"                                                                                                                                              desc=\"The custom type of the email.\"/>"
                + "		<attr   name=\"Type\"                   xs:type=\"string\"                                              other:internalname=\"type\"                                                                       desc=\"The type of the email account.\"/>"
                + "	</rsb:info>"
                + "	<rsb:set attr=\"repeatElementXPath\"       value=\"/json/emails\" />"
                + "	<rsb:set attr=\"HasParentsUserId\"         value=\"true\" />"
                + "	"
                + "	<rsb:script method=\"GET\">"
                + "		<rsb:call  op=\"googledirectoryadoSelect\">"
                + "			<rsb:push/>"
                + "		</rsb:call>"
                + "	</rsb:script>"
                + "	</rsb:script>";
        // The script is stored under USEREMAILS.RSD. Address is paired with the internal name
        // /emails/address, which has a leading slash, and UserId with ../id, which steps to the
        // parent. The internal names here are therefore written as relative or absolute paths
        // rather than plain field names. GET is the only method, and IsPrimary is typed string.
        googledirectoryScripts.put("USEREMAILS.RSD", scriptContent);

        // UserInstantMessagingAccounts.rsd
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"UserInstantMessagingAccounts\"  desc=\"Query the IM accounts for a user.\" >"
                + "		<attr   name=\"IM\"                 xs:type=\"string\"                                                                                          desc=\"The user's IM network ID.\"/>"
                + "		<attr   name=\"UserId\"             xs:type=\"string\"        references=\"Users.Id\"                other:isPathParameter=\"true\"                 desc=\"The unique identifier for the user.\"/>"
                + "		<attr   name=\"Protocol\"           xs:type=\"string\"                                                                                          desc=\"The IM protocol identifies the IM network. \"/>"
                + "		<attr   name=\"CustomProtocol\"     xs:type=\"string\"                                                                                          desc=\"The custom type of the IM protcol.\"/>"
                + "		<attr   name=\"IsPrimary\"          xs:type=\"string\"                                             other:internalname=\"primary\"                 desc=\"Indicates if this is the user's primary IM.\"/>"
                + "		<attr   name=\"CustomType\"         xs:type=\"string\"                                                                                          desc=\"The custom type of the IM account.\"/>"
                + "		<attr   name=\"Type\"               xs:type=\"string\"                                                                                          desc=\"The type of the IM account.\"/>"
                + "	</rsb:info>"
                + "	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/ims\" />"
                + "	<rsb:set attr=\"HasParentsUserId\"            value=\"true\" />"
                + "	"
                + "	<rsb:script method=\"GET\">"
                + "		<rsb:call  op=\"googledirectoryadoSelect\">"
                + "			<rsb:push/>"
                + "		</rsb:call>"
                + "	</rsb:script>"
                + "	</rsb:script>";
        // The script is stored under USERINSTANTMESSAGINGACCOUNTS.RSD. UserId references Users.Id
        // and is a path parameter but, unlike most user sub-tables, carries no mirrortooutput. GET
        // is the only method. IsPrimary, typed string, is the only column with an internal name
        // (primary).
        googledirectoryScripts.put("USERINSTANTMESSAGINGACCOUNTS.RSD", scriptContent);

        // UserLocations.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // UserLocations defines only GET and has no key column. None of its columns has an
        // internal name.
        scriptBuilder.append("	<rsb:info title=\"UserLocations\"  desc=\"Query the locations for a user.\" >");
        scriptBuilder.append("		<attr   name=\"Area\"                   xs:type=\"string\"                                                                                                           desc=\"Textual location of the user.\"/>");
        // UserId references Users.Id, is a path parameter and is mirrored to output. It is the
        // only attr in this table carrying any marker besides name, type and desc.
        scriptBuilder.append("		<attr   name=\"UserId\"                 xs:type=\"string\"                    references=\"Users.Id\"    other:isPathParameter=\"true\"  other:mirrortooutput=\"true\"     desc=\"The unique identifier for the user.\"/>");
        scriptBuilder.append("		<attr   name=\"BuildingId\"             xs:type=\"string\"                                                                                                           desc=\"The building identifier.\"/>");
        scriptBuilder.append("		<attr   name=\"DeskCode\"               xs:type=\"string\"                                                                                                           desc=\"The desk location.\"/>");
        scriptBuilder.append("		<attr   name=\"FloorName\"              xs:type=\"string\"                                                                                                           desc=\"The floor name/number\"/>");
        scriptBuilder.append("		<attr   name=\"FloorSection\"           xs:type=\"string\"                                                                                                           desc=\"The floor section.\"/>");
        scriptBuilder.append("		<attr   name=\"CustomType\"             xs:type=\"string\"                                                                                                           desc=\"The custom type of the location.\"/>");
        scriptBuilder.append("		<attr   name=\"Type\"                   xs:type=\"string\"                                                                                                           desc=\"The type of the location.\"/>");
        scriptBuilder.append("	</rsb:info>");
        // repeatElementXPath is /json/locations, and HasParentsUserId follows as in the other user
        // sub-tables.
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/locations\" />");
        scriptBuilder.append("	<rsb:set attr=\"HasParentsUserId\"            value=\"true\" />");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoSelect\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");
        scriptBuilder.append("</rsb:script>");
        // The script is stored under USERLOCATIONS.RSD.
        googledirectoryScripts.put("USERLOCATIONS.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // UserOrganizations.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // UserOrganizations defines only GET and has no key column. Most columns are paired with
        // an internal name.
        scriptBuilder.append("	<rsb:info title=\"UserOrganizations\"  desc=\"Query the organizations for a user.\" >");
        // The internal names here are mostly the column name with a lower-case first letter. The
        // exceptions are domain for OrganizationDomain and costcenter, written fully in lower
        // case, for CostCenter.
        scriptBuilder.append("		<attr   name=\"Name\"                     xs:type=\"string\"                                                          other:internalname=\"name\"                                        desc=\"The name of the organization.\"/>");
        scriptBuilder.append("		<attr   name=\"UserId\"                   xs:type=\"string\"                             references=\"Users.Id\"        other:isPathParameter=\"true\"  other:mirrortooutput=\"true\"        desc=\"The unique identifier for the user.\"/>");
        scriptBuilder.append("		<attr   name=\"OrganizationDomain\"       xs:type=\"string\"                                                          other:internalname=\"domain\"                                      desc=\"The domain the organization belongs to.\"/>");
        scriptBuilder.append("		<attr   name=\"Department\"               xs:type=\"string\"                                                          other:internalname=\"department\"                                  desc=\"Specifies the department within the organization.\"/>");
        scriptBuilder.append("		<attr   name=\"Description\"              xs:type=\"string\"                                                          other:internalname=\"description\"                                 desc=\"The description of the organization.\"/>");
        scriptBuilder.append("		<attr   name=\"Title\"                    xs:type=\"string\"                                                          other:internalname=\"title\"                                       desc=\"The user's title within the organization.\"/>");
        scriptBuilder.append("		<attr   name=\"CostCenter\"               xs:type=\"string\"                                                          other:internalname=\"costcenter\"                                  desc=\"The cost center of the user's organization.\"/>                                                  ");
        // The split falls between other:internalname= and its quoted value. The joined text reads
        // other:internalname="location", so both pieces must stay together.
        scriptBuilder.append("		<attr   name=\"Location\"                 xs:type=\"string\"                                                          other:internalname=" 
                + "\"location\"                                    desc=\"The physical location of the organization.\"/>");
        // IsPrimary is typed boolean here, as in UserAddresses and UserWebsites.
        scriptBuilder.append("		<attr   name=\"IsPrimary\"                xs:type=\"boolean\"                                                         other:internalname=\"primary\"                                     desc=\"Indicates if this is the user's primary organization.\"/>");
        scriptBuilder.append("		<attr   name=\"Symbol\"                   xs:type=\"string\"                                                          other:internalname=\"symbol\"                                      desc=\"Text string symbol of the organization.\"/>");
        scriptBuilder.append("		<attr   name=\"Type\"                     xs:type=\"string\"                                                          other:internalname=\"type\"                                        desc=\"Country in the address.\"/>");
        scriptBuilder.append("		<attr   name=\"CustomType\"               xs:type=\"string\"                                                          other:internalname=\"customType\"                                  desc=\"If the value of type is custom, this property contains the custom type.\"/>");
        scriptBuilder.append("	</rsb:info>");
        // repeatElementXPath is /json/organizations, and HasParentsUserId is true.
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/organizations\" />");
        scriptBuilder.append("	<rsb:set attr=\"HasParentsUserId\"            value=\"true\" />");
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoSelect\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>");
        scriptBuilder.append("</rsb:script>");
        // The script is stored under USERORGANIZATIONS.RSD.
        googledirectoryScripts.put("USERORGANIZATIONS.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // UserPhones.rsd
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"UserPhones\"  desc=\"Query the phone numbers for a user.\" >"
                + "		<attr   name=\"PhoneNumber\"            xs:type=\"string\"                                                                                      other:internalname=\"value\"            desc=\"The user's phone number.\"/>"
                + "		<attr   name=\"UserId\"                 xs:type=\"string\"                            references=\"Users.Id\"        other:isPathParameter=\"true\" other:mirrortooutput=\"true\"           desc=\"The unique identifier for the user.\"/>"
                + "		<attr   name=\"IsPrimary\"              xs:type=\"string\"                                                                                      other:internalname=\"primary\"          desc=\"Indicates if this is the user's primary IM.\"/>"
                + "		<attr   name=\"CustomType\"             xs:type=\"string\"                                                                                                                                                                   desc=\"The custom type of the phone number.\"/>"
                + "		<attr   name=\"Type\"                   xs:type=\"string\"                                                                                                                                                                   desc=\"The type of the phone number.\"/>"
                + "	</rsb:info>"
                + "	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/phones\" />"
                + "	<rsb:set attr=\"HasParentsUserId\"            value=\"true\" />"
                + "	<rsb:script method=\"GET\">"
                + "		<rsb:call  op=\"googledirectoryadoSelect\">"
                + "			<rsb:push/>"
                + "		</rsb:call>"
                + "	</rsb:script>"
                + "</rsb:script>";
        // The script is stored under USERPHONES.RSD. PhoneNumber is paired with the internal name
        // value, the same internal name used for URL in UserWebsites. UserId references Users.Id,
        // is a path parameter and is mirrored to output. IsPrimary is typed string, and GET is the
        // only method.
        googledirectoryScripts.put("USERPHONES.RSD", scriptContent);

        // Users.rsd
        scriptBuilder = new StringBuilder();
        scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Users sets customerIdRequired rather than HasParentsUserId. Other tables point at its Id
        // through references="Users.Id": AppSpecificPasswords, RoleAssignments, Tokens and most
        // user sub-tables.
        scriptBuilder.append("	<rsb:info title=\"Users\"       desc=\"Query user information.\" >");
        // Id is read-only, the key and a path parameter. Child tables pass a user id through their
        // own UserId path parameters.
        scriptBuilder.append("		<attr   name=\"Id\"                                 xs:type=\"string\"           readonly=\"true\"       key=\"true\"                            other:isPathParameter=\"true\"		desc=\"The unique identifier for the user.\"/>");
        // CustomerId is an attr (a column) here rather than an input. It carries both
        // other:filterParam customer and the path-parameter flag.
        scriptBuilder.append("		<attr   name=\"CustomerId\"                         xs:type=\"string\"           readonly=\"true\"	other:filterParam=\"customer\"			 other:isPathParameter=\"true\"		desc=\"The customer Id of the user.\"/>");
        // PrimaryEmail, FirstName and Surname are the three required columns. Each is writable and
        // has a postdata name.
        scriptBuilder.append("		<attr   name=\"PrimaryEmail\"                       xs:type=\"string\"           readonly=\"false\"                      required=\"true\"       other:postdataName=\"primaryEmail\"                                                                                        desc=\"The primary email of the user.\"/>");
        // FirstName and Surname use slash paths (name/givenName, name/familyName) for both
        // internal name and postdata name. They also carry filterParam values givenName and
        // familyName.
        scriptBuilder.append("		<attr   name=\"FirstName\"                          xs:type=\"string\"           readonly=\"false\"                      required=\"true\"       other:internalname=\"name/givenName\"   other:postdataName=\"name/givenName\"      other:filterParam=\"givenName\"             desc=\"The first name of the user.\"/>");
        scriptBuilder.append("		<attr   name=\"Surname\"                            xs:type=\"string\"           readonly=\"false\"                      required=\"true\"       other:internalname=\"name/familyName\"  other:postdataName=\"name/familyName\"     other:filterParam=\"familyName\"            desc=\"The surname of the user.\"/>");
        scriptBuilder.append("		<attr   name=\"Aliases\"                            xs:type=\"string\"           readonly=\"true\"                                                                                                                                                                      desc=\"The aliases of the user.\"/>");
        // The split falls in padding before desc, so the IsAdmin attributes are unchanged.
        scriptBuilder.append("		<attr   name=\"IsAdmin\"                            xs:type=\"boolean\"          readonly=\"true\"                                                                                                          "
                + "                                                            desc=\"Indicates if the user is an admin.\"/>");
        scriptBuilder.append("		<attr   name=\"IsDelegatedAdmin\"                   xs:type=\"boolean\"          readonly=\"true\"                                                                                                                                                                      desc=\"Indicates if the user is a delegated admin.\"/>");
        // LastLoginDate, CreationDate and DeletionDate are read-only, yet each also carries a
        // postdata name equal to its internal name.
        scriptBuilder.append("		<attr   name=\"LastLoginDate\"                      xs:type=\"datetime\"         readonly=\"true\"                                             other:internalname=\"lastLoginTime\"    other:postdataName=\"lastLoginTime\"                                                 desc=\"Last time the user logged on.\"/>");
        scriptBuilder.append("		<attr   name=\"CreationDate\"                       xs:type=\"datetime\"         readonly=\"true\"                                             other:internalname=\"creationTime\"     other:postdataName=\"creationTime\"                                                  desc=\"Creation date of the user.\"/>");
        scriptBuilder.append("		<attr   name=\"DeletionDate\"                       xs:type=\"datetime\"         readonly=\"true\"                                             other:internalname=\"deletionTime\"     other:postdataName=\"deletionTime\"                                                  desc=\"Deletion date of the user.\"/>");
        scriptBuilder.append("		<attr   name=\"AgreedToTerms\"                      xs:type=\"boolean\"          readonly=\"true\"                                                                                                                                                                      desc=\"Indicates if the user agreed to the terms or not.\"/>");
        // Suspended is writable with postdata name suspended, while SuspensionReason, after it, is
        // read-only.
        scriptBuilder.append("		<attr   name=\"Suspended\"                          xs:type=\"boolean\"          readonly=\"false\"                                            other:postdataName=\"suspended\"                                                                                           desc=\"Indicates if the user got supsended.\"/>");
        // The split falls between the element's leading padding and name=, so the joined element
        // reads as a single attr tag.
        scriptBuilder.append("		<attr   " 
                + "name=\"SuspensionReason\"                   xs:type=\"string\"           readonly=\"true\"                                                                                                                                                                      desc=\"The reason the user got supsended.\"/>");
        // OrgUnitPath is writable and carries both a postdata name and a filterParam of
        // orgUnitPath.
        scriptBuilder.append("		<attr   name=\"OrgUnitPath\"                        xs:type=\"string\"           readonly=\"false\"                                            other:postdataName=\"orgUnitPath\"                                               other:filterParam=\"orgUnitPath\"           desc=\"The full path of the parent organization associated with the user. If the parent organization is the top-level, it is represented as a forward slash (/).\"/>");
        scriptBuilder.append("		<attr   name=\"IsMailBoxSetup\"                     xs:type=\"boolean\"          readonly=\"true\"                                                                                                                                                                      desc=\"Indicates if the user's Google mailbox is created. This property is only applicable if the user has been assigned a Gmail license.\"/>");
        scriptBuilder.append("		<attr   name=\"IsEnrolledIn2Sv\"                    xs:type=\"boolean\"          readonly=\"true\"                                                                                                                                                                      desc=\"Indicates if the user is enrolled in 2-step verification.\"/>");
        scriptBuilder.append("		<attr   name=\"IsEnforcedIn2Sv\"                    xs:type=\"boolean\"          readonly=\"true\"                                                                                                                                                                      desc=\"Indicates if the user is enforced in 2-step verification.\"/>");
        // The split falls in padding before desc, so the attribute values are unchanged.
        scriptBuilder.append("		<attr   name=\"IncludeInGlobalAddressList\"         xs:type=\"boolean\"          readonly=\"true\"                                                                                          "
                + "                                                                            desc=\"Indicates if the user's profile is visible in the G Suite global address list when the contact sharing feature is enabled for the domain.\"/>");
        scriptBuilder.append("		<attr   name=\"ThumbnailPhotoUrl\"                  xs:type=\"string\"           readonly=\"true\"                                                                                                                                                                      desc=\"Photo Url of the user\"/>");
        // Password is an input rather than a column, so it is not part of the listed columns. It
        // is writable and carries the postdata name password.
        scriptBuilder.append("		<input   name=\"Password\"                           xs:type=\"string\"           readonly=\"false\"                                           other:postdataName=\"password\"                                                                                            desc=\"The password of the user.\"/>");
        // Domain is a read-only input carrying filterParam domain, as the Domain input in Groups
        // does.
        scriptBuilder.append("		<input   name=\"Domain\"                             xs:type=\"string\"           readonly=\"true\"                                                                                other:filterParam=\"domain\"                                                           desc=\"Domain name\"/>");
        scriptBuilder.append("	</rsb:info>");
        // repeatElementXPath is /json/users and is padded with fewer spaces than the following
        // setting, which affects whitespace only.
        scriptBuilder.append("	<rsb:set attr=\"repeatElementXPath\"       value=\"/json/users\" />");
        scriptBuilder.append("	<rsb:set attr=\"customerIdRequired\"          value=\"true\"/>");
        // GET and POST call their operations with bare pushes. MERGE and DELETE below set an
        // action and push toout.
        scriptBuilder.append("	<rsb:script method=\"GET\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoSelect\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script> 	");
        scriptBuilder.append("	<rsb:script method=\"POST\">");
        scriptBuilder.append("		<rsb:call  op=\"googledirectoryadoInsert\">");
        scriptBuilder.append("			<rsb:push/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script> 	");
        // MERGE sets action to Merge and calls the update operation.
        scriptBuilder.append("	<rsb:script method=\"MERGE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Merge\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoUpdate\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script>	");
        // DELETE sets action to Delete and pushes the toout item. The fragment after it closes the
        // root.
        scriptBuilder.append("	<rsb:script method=\"DELETE\">");
        scriptBuilder.append("		<rsb:set attr=\"action\" value=\"Delete\" />");
        scriptBuilder.append("		<rsb:call op=\"googledirectoryadoDelete\" out=\"toout\">");
        scriptBuilder.append("			<rsb:push item=\"toout\"/>");
        scriptBuilder.append("		</rsb:call>");
        scriptBuilder.append("	</rsb:script> ");
        scriptBuilder.append("</rsb:script>");
        // The script is stored under USERS.RSD.
        googledirectoryScripts.put("USERS.RSD", scriptBuilder.toString());
        scriptBuilder.setLength(0);

        // UserWebsites.rsd
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"UserWebsites\"  desc=\"Retrieve a list of the websites of a user.\" >"
                + "		<attr   name=\"URL\"                    xs:type=\"string\"                                      other:internalname=\"value\"                                  desc=\"The URL of the website.\"/>"
                + "		<attr   name=\"UserId\"                 xs:type=\"string\"                                      other:isPathParameter=\"true\"  other:mirrortooutput=\"true\"   desc=\"The unique identifier for the user.\"/>"
                + "		<attr   name=\"CustomType\"             xs:type=\"string\"                                                                                                  desc=\"The custom type of the website.\"/>"
                + "		<attr   name=\"Type\"                   xs:type=\"string\"                                                                                                  desc=\"The type of the website.\"/>"
                + "		<attr   name=\"IsPrimary\"              xs:type=\"boolean\"                                 other:internalname=\"primary\"                                    desc=\"Indicates if this is the user's primary website or not\"/>"
                + "	</rsb:info>"
                + "	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/websites\" />"
                + "	<rsb:set attr=\"HasParentsUserId\"            value=\"true\" />"
                + "	<rsb:script method=\"GET\">"
                + "		<rsb:call  op=\"googledirectoryadoSelect\">"
                + "			<rsb:push/>"
                + "		</rsb:call>"
                + "	</rsb:script>"
                + "</rsb:script>";
        // The script is stored under USERWEBSITES.RSD. URL is paired with the internal name value,
        // like PhoneNumber in UserPhones. UserId is a path parameter mirrored to output but
        // carries no references attribute. IsPrimary is boolean, and GET is the only method.
        googledirectoryScripts.put("USERWEBSITES.RSD", scriptContent);

        // VerificationCodes.rsd
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"VerificationCodes\"  desc=\"Query verification codes for a user.\" >"
                + "		<attr   name=\"UserId\"                         xs:type=\"string\"                                 other:isPathParameter=\"true\"                desc=\"The unique ID of the user.\"/>"
                + "		<attr   name=\"VerificationCode\"               xs:type=\"string\"                                                                             desc=\"A current verification code for the user.\"/>"
                + "		<attr   name=\"Etag\"                           xs:type=\"string\"                                                                             desc=\"Etag of the resource.\"/>"
                + "	</rsb:info>"
                + "	<rsb:set attr=\"repeatElementXPath\"          value=\"/json/items\" />"
                + "	<rsb:set attr=\"HasParentsUserId\"            value=\"true\" />"
                + "	<rsb:script method=\"GET\">"
                + "		<rsb:call  op=\"googledirectoryadoSelect\">"
                + "			<rsb:push/>"
                + "		</rsb:call>"
                + "	</rsb:script>"
                + "</rsb:script>";
        // The script is stored under VERIFICATIONCODES.RSD. UserId is only a path parameter, with
        // no references or mirrortooutput marker. repeatElementXPath is /json/items,
        // HasParentsUserId is true, and GET is the only method.
        googledirectoryScripts.put("VERIFICATIONCODES.RSD", scriptContent);

        // ChangeAdminStatus.rsb
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"ChangeAdminStatus\"            description=\"Change the admin status of a user.\">"
                + "		<input name=\"UserId\"                           desc=\"Id of the user. The value can be the user's primary email address, alias email address, or unique user ID.\" required=\"true\"/>"
                + "		<input name=\"Status\"                           desc=\"New admin status of the user.\" required=\"true\"/>"
                + "	</rsb:info>"
                + "	<rsb:set attr=\"operationName\" value=\"ChangeAdminStatus\"/>"
                + "	<rsb:call op=\"googledirectoryadoExecuteOperation\" out=\"out\">"
                + "		<rsb:push item=\"out\"/>"
                + "	</rsb:call>"
                + "</rsb:script>";
        // Scripts stored with the .RSB extension define operations rather than tables. They have
        // inputs and sometimes outputs, but no attr columns and no method blocks. This one sets
        // operationName to ChangeAdminStatus and calls the shared execute-operation op, pushing
        // its out item. Both inputs, UserId and Status, are required.
        googledirectoryScripts.put("CHANGEADMINSTATUS.RSB", scriptContent);

        // GenerateVerificationCodes.rsb
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"GenerateVerificationCodes\"     description=\"Generate verification codes for a user.\">"
                + "		<input name=\"UserId\"                            desc=\"Id of the user.\" required=\"true\"/>"
                + "	</rsb:info>"
                + "	<rsb:set attr=\"operationName\" value=\"GenerateVerificationCodes\"/>"
                + "	<rsb:call op=\"googledirectoryadoExecuteOperation\" out=\"out\">"
                + "		<rsb:push item=\"out\"/>"
                + "	</rsb:call>"
                + "</rsb:script>";
        // This follows the same operation pattern as ChangeAdminStatus. The operationName value
        // GenerateVerificationCodes is what sets it apart from the others sharing the same
        // execute-operation call. UserId is the single required input.
        googledirectoryScripts.put("GENERATEVERIFICATIONCODES.RSB", scriptContent);

        // GetOAuthAccessToken.rsb
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">    <rsb:info title=\"GetOAuthAccessToken\" description=\"Obtains the OAuth access token to be used for authentication with various Google services.\">        <input name=\"AuthMode\"       desc=\"The type of authentication mode to use.\" values=\"APP, WEB\" default=\"WEB\" required=\"true\"/>        <input name=\"Verifier\"       desc=\"The verifier code returned by Google after permission for the app to connect has been granted.  WEB AuthMode only.\" />        <input name=\"Scope\"          desc=\"The scope of access to Google APIs.  By default, access to all APIs used by this data provider will be specified.\" default=\"https://www.googleapis.com/auth/admin.directory.rolemanagement.readonly https://www.googleapis.com/auth/admin.directory.domain.readonly https://www.googleapis.com/auth/admin.directory.user.readonly https://www.googleapis.com/auth/admin.directory.user.alias.readonly https://www.googleapis.com/auth/admin.directory.group.member.readonly https://www.googleapis.com/auth/admin.directory.group.readonly https://www.googleapis.com/auth/admin.directory.orgunit.readonly https://www.googleapis.com/auth/admin.directory.device.chromeos.readonly https://www.googleapis.com/auth/admin.directory.device.mobile.readonly\" required=\"true\"/>        <input name=\"CallbackURL\"    desc=\"This field determines where the response is sent. The value of this parameter must exactly match one of the values registered in the APIs Console, including the HTTP or HTTPS schemes, capitalization, and trailing forward slash ('/').\" />        <input name=\"Prompt\"         desc=\"This field indicates the prompt to present the user. It accepts one of the following values: NONE, CONSENT, SELECT ACCOUNT. The default is SELECT_ACCOUNT, so a given user will be prompted to select the account to connect to. If it is set to CONSENT, the user will see a consent page every time, even if they have previously given consent to the application for a given set of scopes. Lastly, if it is set to NONE, no authentication or consent screens will be displayed to the user.\"  default=\"SELECT_ACCOUNT\" required=\"true\"/>        <input name=\"AccessType\"     desc=\"This field indicates if your application needs to access a Google API when the user is not present at the browser. This parameter defaults to OFFLINE. If your application needs to refresh access tokens when the user is not present at the browser, then use OFFLINE. This will result in your application obtaining a refresh token the first time your application exchanges an authorization code for a user.\" Values=\"ONLINE,OFFLINE\" default=\"OFFLINE\" required=\"true\" />        <input name=\"State\"          desc=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to Google authorization server and back. Uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />        <output name=\"OAuthAccessToken\"  desc='The authentication token returned from Google. This can be used in subsequent calls to other operations for this particular service.'/>        <output name=\"OAuthRefreshToken\" desc='A token that may be used to obtain a new access token.'/>        <output name=\"ExpiresIn\"         desc='The remaining lifetime on the access token.'/>    </rsb:info>    <rsb:set attr=\"grant_type\" value=\"CODE\" />    <rsb:set attr=\"operation\" value=\"googleauthGetOAuthAccessToken\" />    <rsb:call op=\"googledirectoryadoOAuth\" out=\"toout\" ignoreprefix=\"ggl\">        <rsb:push item=\"toout\" />    </rsb:call></rsb:script>";
        // This script is written as one long literal, with runs of spaces between elements instead
        // of tabs. It sets grant_type to CODE and operation to googleauthGetOAuthAccessToken, then
        // calls the OAuth op with ignoreprefix ggl and pushes toout. Inputs carry defaults:
        // AuthMode WEB, Prompt SELECT_ACCOUNT, AccessType OFFLINE, and a Scope list of read-only
        // directory scopes. The outputs are OAuthAccessToken, OAuthRefreshToken and ExpiresIn.
        googledirectoryScripts.put("GETOAUTHACCESSTOKEN.RSB", scriptContent);

        // GetOAuthAuthorizationURL.rsb
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">    <rsb:info title=\"GetOAuthAuthorizationURL\" description=\"Obtains the OAuth authorization URL used for authentication with various Google services.\">        <input name=\"Scope\"          desc=\"The scope of access to Google APIs.  By default, access to all APIs used by this data provider will be specified.\" default=\"https://www.googleapis.com/auth/admin.directory.rolemanagement.readonly https://www.googleapis.com/auth/admin.directory.domain.readonly https://www.googleapis.com/auth/admin.directory.user.readonly https://www.googleapis.com/auth/admin.directory.user.alias.readonly https://www.googleapis.com/auth/admin.directory.group.member.readonly https://www.googleapis.com/auth/admin.directory.group.readonly https://www.googleapis.com/auth/admin.directory.orgunit.readonly https://www.googleapis.com/auth/admin.directory.device.chromeos.readonly https://www.googleapis.com/auth/admin.directory.device.mobile.readonly\" required=\"true\"/>        <input name=\"CallbackURL\"    desc=\"This field determines where the response is sent. The value of this parameter must exactly match one of the values registered in the APIs Console, including the HTTP or HTTPS schemes, case, and trailing forward slash ('/').\" />        <input name=\"Prompt\"         desc=\"This field indicates the prompt to present the user. It accepts one of the following values: NONE, CONSENT, SELECT ACCOUNT. The default is SELECT_ACCOUNT, so a given user will be prompted to select the account to connect to. If it is set to CONSENT, the user will see a consent page every time, even if they have previously given consent to the application for a given set of scopes. Lastly, if it is set to NONE, no authentication or consent screens will be displayed to the user.\"  default=\"SELECT_ACCOUNT\" required=\"true\"/>        <input name=\"AccessType\"     desc=\"This field indicates if your application needs to access a Google API when the user is not present at the browser. This parameter defaults to OFFLINE. If your application needs to refresh access tokens when the user is not present at the browser, then use OFFLINE. This will result in your application obtaining a refresh token the first time your application exchanges an authorization code for a user.\" Values=\"ONLINE,OFFLINE\" default=\"OFFLINE\" required=\"true\" />        <input name=\"State\"          desc=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the Google authorization server and back. Possible uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />        <output name=\"URL\"           desc='The URL to complete user authentication.'/>    </rsb:info>    <rsb:set attr=\"response_type\" value=\"CODE\" />    <rsb:set attr=\"Operation\" value=\"googleauthGetOAuthAuthorizationURL\" />    <rsb:call op=\"googledirectoryadoOAuth\" out=\"toout\" ignoreprefix=\"ggl\">        <rsb:push item=\"toout\" />    </rsb:call></rsb:script>";
        // This script calls the same OAuth op with ignoreprefix ggl. It sets response_type to CODE
        // and Operation to googleauthGetOAuthAuthorizationURL, and returns a single URL output.
        // Its Scope, CallbackURL, Prompt, AccessType and State inputs match the access-token
        // script, but it has no AuthMode or Verifier input.
        googledirectoryScripts.put("GETOAUTHAUTHORIZATIONURL.RSB", scriptContent);

        // InvalidateVerificationCodes.rsb
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"InvalidateVerificationCodes\"  description=\"Invalidate verification codes for a user.\">"
                + "		<input name=\"UserId\"                           desc=\"Id of the user.\" required=\"true\"/>"
                + "	</rsb:info>"
                + "	<rsb:set attr=\"operationName\" value=\"InvalidateVerificationCodes\"/>"
                + "	<rsb:call op=\"googledirectoryadoExecuteOperation\" out=\"out\">"
                + "		<rsb:push item=\"out\"/>"
                + "	</rsb:call>"
                + "</rsb:script>";
        // This follows the same operation pattern as GenerateVerificationCodes, with operationName
        // InvalidateVerificationCodes and one required UserId input.
        googledirectoryScripts.put("INVALIDATEVERIFICATIONCODES.RSB", scriptContent);

        // RefreshOAuthAccessToken.rsb
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "	<rsb:info title=\"RefreshOAuthAccessToken\" description=\"Obtains the OAuth access token to be used for authentication with various Google services.\">"
                + "		<input name=\"OAuthRefreshToken\"  desc=\"The refresh token returned from the original authorization code exchange.\" required='true' />"
                + "		<output name=\"OAuthAccessToken\"  desc='The authentication token returned from Google. This can be used in subsequent calls to other operations for this particular service.'/>"
                + "		<output name=\"OAuthRefreshToken\" desc='The authentication token returned from Google. This can be used in subsequent calls to other operations for this particular service.'/>"
                + "		<output name=\"ExpiresIn\"         desc='The remaining lifetime on the access token.'/>"
                + "	</rsb:info>"
                + "	<rsb:set attr=\"grant_type\" value=\"REFRESH\" />"
                + "	<rsb:set attr=\"Operation\" value=\"googleauthGetOAuthAccessToken\" />"
                + "	<rsb:call op=\"googledirectoryadoOAuth\" out=\"toout\" ignoreprefix=\"ggl\">"
                + "		<rsb:push item=\"toout\" />"
                + "	</rsb:call>"
                + "</rsb:script>";
        // This script calls the same OAuth op and names the same googleauthGetOAuthAccessToken
        // operation as GetOAuthAccessToken. The grant_type is REFRESH instead of CODE.
        // OAuthRefreshToken is the one required input, and the outputs match the access-token
        // script.
        googledirectoryScripts.put("REFRESHOAUTHACCESSTOKEN.RSB", scriptContent);

        // sys_activatelicense.rsb
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">"
                + "    <input name=\"ProductKey\"   required =\"true\"     desc=\"The product key to be activated.\"/>"
                + "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>"
                + "  </rsb:info>"
                + "  <rsb:push op=\"coreInstallLicense\"/>"
                + "</rsb:script>";
        // The script is stored under SYS_ACTIVATELICENSE.RSB. It is marked other:ishidden, has an
        // empty description, and pushes coreInstallLicense directly. It requires ProductKey and
        // FileLocation.
        googledirectoryScripts.put("SYS_ACTIVATELICENSE.RSB", scriptContent);

        // sys_clearmetadatacache.rsb
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">"
                + "    <input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />"
                + "    <input name=\"Name\" desc=\"The table or procedure name.\"/>"
                + "  </rsb:info>"
                + "  <rsb:push op=\"coreClearMetadataCache\"/>"
                + "</rsb:script>";
        // The script is stored under SYS_CLEARMETADATACACHE.RSB. It is hidden and pushes
        // coreClearMetadataCache. CacheType lists its allowed values (All, Tables, Views,
        // TableColumns, Procedures, ProcedureParameters), and neither input is marked required.
        googledirectoryScripts.put("SYS_CLEARMETADATACACHE.RSB", scriptContent);

        // sys_installtriallicense.rsb
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">"
                + "    <input name=\"Name\"         required =\"true\"     desc=\"The user name.\"/>"
                + "    <input name=\"Email\"        required =\"true\"     desc=\"The user email address.\"/>"
                + "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>"
                + "  </rsb:info>"
                + "  <rsb:push op=\"coreInstallLicense\"/>"
                + "</rsb:script>";
        // The script is stored under SYS_INSTALLTRIALLICENSE.RSB. It pushes the same
        // coreInstallLicense op as SYS_ACTIVATELICENSE, but requires Name, Email and FileLocation
        // instead of a ProductKey.
        googledirectoryScripts.put("SYS_INSTALLTRIALLICENSE.RSB", scriptContent);

        // sys_extensioncolumns.rsd
        scriptContent = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">"
                + "    <attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />"
                + "  </rsb:info>"
                + "</rsb:script>";
        // The script is stored under SYS_EXTENSIONCOLUMNS.RSD even though it is added after the
        // .RSB entries; Hashtable keeps no insertion order, so the position has no effect. It is
        // marked other:isinternal and declares one string column, NextPageToken, with columnsize
        // 255 and other:extension api_call. It has no call, push or method block.
        googledirectoryScripts.put("SYS_EXTENSIONCOLUMNS.RSD", scriptContent);

    }

    /**
     * Per-instance reference to the table this catalog reads. It starts as the constructor's fresh
     * empty table, and getCatalog replaces it with the shared static table when the name is known.
     * The lookups below read it directly without copying, and no shown code writes to it after
     * getCatalog returns.
     */
    private Hashtable<String, String> scripts;

    /**
     * Default constructor.
     */
    private SchemaCatalog( ) {
        // Giving every new instance a non-null table lets getScript and getScriptNames work on a
        // catalog whose name was not found. They see an empty table and return null or an empty
        // array instead of throwing NullPointerException.
        scripts = new Hashtable<String, String>();
    }

    /**
     * Get the RSD script that represents the schema definition for a table. 
     *
     * @param objectName (String) containing the name of the table.
     *
     * @return returns the script text representing the RSD Script for the table.
     */
    public String getScript( String objectName ) {
        // A null result stands for "not found" and covers a null name, an empty name and an
        // unknown name alike. Callers cannot tell these cases apart from the return value.
        String scriptText = null;
        // The null check must come first: calling toUpperCase on null throws NullPointerException,
        // and Hashtable.containsKey also throws on a null key. The length check turns an empty
        // name into a plain null result.
        if ( objectName != null && objectName.length() > 0 ) {
            // Keys were stored upper-cased, so upper-casing here makes lookup ignore case. For
            // example, "Users.rsd" becomes "USERS.RSD", which matches. "Users" becomes "USERS",
            // which matches nothing, because every stored key includes its .RSD or .RSB extension.
            String scriptKey = objectName.toUpperCase( );
            // Checking containsKey before get gives the same outcome as calling get alone.
            // Hashtable.get returns null for a missing key, so either way an absent name leaves
            // scriptText null.
            if ( scripts.containsKey( scriptKey ) ) {
                scriptText = scripts.get( scriptKey );
            }
        }
        // Returns the stored text unchanged, the same String object kept in the shared table. No
        // copy is made, and Strings are immutable, so callers cannot alter the catalog through it.
        return scriptText;
    }

    /**
     * Determine if the catalog has an object, by name
     *	 
     * @param objectName (String) containing the name of the table.
     *	 
     * @return returns true if the table exists and false if not.
     */
    public boolean hasScript(String objectName){
        // Existence is derived from getScript, so the same rules apply: null, empty or
        // extension-less names give false, and case is ignored. Hashtable cannot hold null values,
        // so a non-null result always means the key is present.
        return ( getScript( objectName ) != null );  
    }

    /**
     * Get a list of object names in this catalog.
     *
     * @return returns an array of string containing the name of the objects.
     */
    public String[] getScriptNames( ) {
        // The keys are returned as stored: upper-cased and including their extension, such as
        // USERS.RSD or CHANGEADMINSTATUS.RSB. They come in the Hashtable's enumeration order,
        // which bears no relation to the order in which the static initializer added them.
        Enumeration<String> scriptKeys = scripts.keys( );
        // The array is sized from size() before enumerating. For GOOGLEDIRECTORY that gives 36
        // slots, one per put in the static initializer. For an unknown catalog it gives 0, so the
        // loop never runs and an empty array comes back.
        String[] scriptNames = new String[scripts.size( )];
        int index = 0;
        while ( scriptKeys.hasMoreElements( ) ) {
            // Each enumerated key fills the next slot. Index reaches exactly size() when the
            // enumeration ends, provided the table is not changed while the loop runs.
            scriptNames[index++] = scriptKeys.nextElement( );
        }
        return scriptNames;
    }

    /**
     * Gets the catalog of the Google Directory tables.
     *
     */
    public static SchemaCatalog getGoogleDirectory() throws CatalogException {
        // This is shorthand for getCatalog with the one catalog name registered in the static
        // initializer. Because getCatalog upper-cases its argument, this mixed-case literal
        // matches the stored GOOGLEDIRECTORY key. It declares CatalogException because getCatalog
        // declares it.
        return SchemaCatalog.getCatalog("GoogleDirectory");
    }

    /**
     * Determines if the schema catalog exists.
     *
     */
    public static boolean hasCatalog(String catalogName){
        // catalogName must be non-null, because toUpperCase on null throws NullPointerException;
        // getScript, by contrast, returns null for a null name. For example, "googledirectory"
        // becomes "GOOGLEDIRECTORY" and gives true. Any other name gives false, since only one
        // catalog is registered.
        String catalogKey = catalogName.toUpperCase( );
        return catalogs.containsKey(catalogKey);
    }

    /**
     * Gets the catalog for a schema name; an unknown name gives an empty catalog.
     *
     * @param catalogName (String) a schema name.
     *
     */
    public static SchemaCatalog getCatalog( String catalogName ) throws CatalogException {
        // catalogName has the same non-null precondition as in hasCatalog: a null name throws
        // NullPointerException here, before any catalog is created.
        String catalogKey = catalogName.toUpperCase( );
        // A new instance is created on every call, even for the same name. Instances for one name
        // still read the same stored table, so they always agree on content.
        SchemaCatalog catalog = new SchemaCatalog( );
        // For an unknown name the branch is skipped, and the instance keeps the empty table from
        // its constructor. The caller gets an empty catalog rather than null or an exception, so
        // hasCatalog is the way to tell a missing catalog from an empty one.
        if ( catalogs.containsKey( catalogKey ) ) {
            // Assigns the stored table itself, not a copy. Every instance for GOOGLEDIRECTORY
            // therefore reads the same 36 entries put there by the static initializer.
            catalog.scripts = catalogs.get( catalogKey );
        }
        return catalog;
    }

}
