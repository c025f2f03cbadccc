/*
 * Declares a constructor and a member-card query method, both with empty bodies.
 */
package com.bravivo.zhanglu.ecsdk;

public class GroupMemberHandler {

    public GroupMemberHandler() {

    }

    public void queryMemberCard(String memberId, String groupId) {
    }
}
