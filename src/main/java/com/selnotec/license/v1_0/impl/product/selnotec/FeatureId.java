/*
 * Groups the string IDs of licensed features by the feature set that holds them, as nested
 * interfaces whose fields are implicitly public static final constants.
 */
package com.selnotec.license.v1_0.impl.product.selnotec;

public interface FeatureId
{
  /**
   * IDs in the General set; the OEM and SoftwareMaintenanceExpiry values match the literals that
   * LicensedProductFeatures copies from a license into General.
   */
  interface General
  {
    String OEM = "OEM";
    String SOFTWARE_MAINTENANCE_EXPIRY = "SoftwareMaintenanceExpiry";
    String AUDIT_TRAIL = "AuditTrail";

    String CUSTOMIZATION = "Customization";

    String WS_SECURITY_SERVICE = "WSSecurityService";
    String WS_CONNECTION_SERVICE = "WSConnectionService";
    String WS_AUDIT_TRAIL_SERVICE = "WSAuditTrailService";
    String WS_MESSAGE_CHANNEL_PROFILE = "WSMessageChannelProfileService";
  }

  /**
   * IDs in the Quartz set; a license's Quartz SoftwareMaintenanceExpiry is not listed here, but
   * LicensedProductFeatures merges it into General.
   */
  interface Quartz
  {
    String EXECUTION_HISTORY = "ExecutionHistory";
    String EXECUTION_STATISTICS = "ExecutionStatistics";
    String EXECUTION_NOTIFICATIONS = "ExecutionNotifications";
    String MISFIRED_TRIGGERS = "MisfiredTriggers";
    String CALENDARS = "Calendars";
    String JOB_CHAINING = "JobChaining";
    String POLL_MONITORING = "PollMonitoring";
    String PLANNED_JOB_EXECUTIONS = "PlannedJobExecutions";
    String MAX_TRIGGERS_PER_JOB = "MaxTriggersPerJob";
    String MAX_JOBS_PER_SCHEDULER = "MaxJobsPerScheduler";

    // web service interfaces for SelnoTec <-> Quartz
    String WS_QUARTZ_SERVICE = "WSQuartzService";
    String WS_QUARTZ_EXEC_HISTORY_SERVICE = "WSQuartzExecHistoryService";
    String WS_QUARTZ_EXEC_NOTIF_RULE_SERVICE = "WSQuartzExecNotificationRuleService";
    String WS_QUARTZ_JOB_CHAIN_SERVICE = "WSQuartzJobChainService";
  }
}
