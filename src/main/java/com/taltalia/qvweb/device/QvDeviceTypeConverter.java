package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the JSON CGI's alarm detail config (get/set.alarm.detailInfo) to the SDK's
 * QvAlarmConfig and back. The JSON writes flags as 0/1, a day as its week number (the
 * QvAlarmConfig.Day week, as text) and a time slot's id as its section.
 */
public class QvDeviceTypeConverter {

    /**
     * The config of the reply's channel; a reply without one gives an empty config. alarmType is
     * the alarm the request asked for; the reply carries the same.
     */
    public static QvAlarmConfig handleGetAlarmConfig(GetAlarmConfigContent data, int alarmType) {
        QvAlarmConfig config = new QvAlarmConfig();
        if (data == null || data.getConfig() == null || data.getConfig().getChannel() == null) {
            return config;
        }
        GetAlarmConfigContent.ConfigBean.ChannelBean channel = data.getConfig().getChannel();
        config.setEnable(isOn(channel.getEnabled()));
        config.setSensitivity(channel.getSensitivity());
        config.setSiren(isOn(channel.getWhistle_enabled()));
        config.setAlarmLight(isOn(channel.getAlarmlight_enabled()));
        if (channel.getSchedule() != null) {
            List<QvAlarmConfig.Day> dayList = new ArrayList<>();
            for (GetDevicePIRConfigContent.ScheduleBean scheduleBean : channel.getSchedule()) {
                QvAlarmConfig.Day day = new QvAlarmConfig.Day(Integer.parseInt(scheduleBean.getWeek()));
                List<QvAlarmConfig.Schedule> scheduleList = new ArrayList<>();
                if (scheduleBean.getTime() != null) {
                    for (GetDevicePIRConfigContent.ScheduleBean.TimeBean time : scheduleBean.getTime()) {
                        scheduleList.add(new QvAlarmConfig.Schedule(time.getEnabled() == 1,
                                Integer.parseInt(time.getSection()), time.getStart(), time.getEnd()));
                    }
                }
                day.setScheduleList(scheduleList);
                dayList.add(day);
            }
            config.setDayList(dayList);
        }
        return config;
    }

    /**
     * The set content for a config; values the config leaves null are left out of the request,
     * so the device keeps them.
     */
    public static GetAlarmConfigContent getSetAlarmConfigContent(QvAlarmConfig qvAlarmConfig) {
        GetAlarmConfigContent.ConfigBean.ChannelBean channel = new GetAlarmConfigContent.ConfigBean.ChannelBean();
        channel.setEnabled(toOn(qvAlarmConfig.getEnable()));
        channel.setSensitivity(qvAlarmConfig.getSensitivity());
        channel.setWhistle_enabled(toOn(qvAlarmConfig.getSiren()));
        channel.setAlarmlight_enabled(toOn(qvAlarmConfig.getAlarmLight()));
        if (qvAlarmConfig.getDayList() != null) {
            List<GetDevicePIRConfigContent.ScheduleBean> schedule = new ArrayList<>();
            for (QvAlarmConfig.Day day : qvAlarmConfig.getDayList()) {
                GetDevicePIRConfigContent.ScheduleBean scheduleBean = new GetDevicePIRConfigContent.ScheduleBean();
                scheduleBean.setWeek(String.valueOf(day.getWeek()));
                List<GetDevicePIRConfigContent.ScheduleBean.TimeBean> times = new ArrayList<>();
                if (day.getScheduleList() != null) {
                    for (QvAlarmConfig.Schedule qvSchedule : day.getScheduleList()) {
                        GetDevicePIRConfigContent.ScheduleBean.TimeBean time = new GetDevicePIRConfigContent.ScheduleBean.TimeBean();
                        time.setSection(String.valueOf(qvSchedule.getId()));
                        time.setEnabled(qvSchedule.isEnable() ? 1 : 0);
                        time.setStart(qvSchedule.getStart());
                        time.setEnd(qvSchedule.getEnd());
                        times.add(time);
                    }
                }
                scheduleBean.setTime(times);
                schedule.add(scheduleBean);
            }
            channel.setSchedule(schedule);
        }
        GetAlarmConfigContent.ConfigBean configBean = new GetAlarmConfigContent.ConfigBean();
        configBean.setChannel(channel);
        GetAlarmConfigContent content = new GetAlarmConfigContent();
        content.setConfig(configBean);
        return content;
    }

    private static Boolean isOn(Integer value) {
        return value == null ? null : value == 1;
    }

    private static Integer toOn(Boolean value) {
        return value == null ? null : (value ? 1 : 0);
    }
}
