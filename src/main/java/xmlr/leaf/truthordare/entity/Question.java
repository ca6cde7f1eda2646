/*
 * Holds a question's text and its type label as a Sugar ORM record; save, count and listAll on its
 * subclasses come from SugarRecord.
 */
package xmlr.leaf.truthordare.entity;

import com.orm.SugarRecord;

/**
 * A truth or dare question. Each subclass is stored in its own table; the id is Sugar's.
 */
public class Question extends SugarRecord {
    private String content;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
